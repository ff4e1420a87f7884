// Stand-in for the AMap search SDK (com.amap.api.services), not served by any registry: only what the app uses.
package com.amap.api.services.route;

/** Distance from one origin (1-based id) to the destination. */
public class DistanceItem {
    private final int originId;
    private final int destId;
    private final float distance;
    private final float duration;

    public DistanceItem(int originId, int destId, float distance, float duration) {
        this.originId = originId;
        this.destId = destId;
        this.distance = distance;
        this.duration = duration;
    }

    public int getOriginId() {
        return originId;
    }

    public int getDestId() {
        return destId;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }
}
