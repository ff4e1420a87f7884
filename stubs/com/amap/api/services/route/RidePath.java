// Stand-in for the AMap search SDK (com.amap.api.services), not served by any registry: only what the app uses.
package com.amap.api.services.route;

import java.util.List;

/** A ride route between two points. */
public class RidePath {
    private final float distance;
    private final long duration;
    private final List<RideStep> steps;

    public RidePath(float distance, long duration, List<RideStep> steps) {
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    public List<RideStep> getSteps() {
        return steps;
    }

    @Override
    public String toString() {
        return "RidePath{distance=" + distance + "m, duration=" + duration + "s, steps=" + steps.size() + "}";
    }
}
