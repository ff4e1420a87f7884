// Stand-in for the AMap 3D map SDK (com.amap.api.maps), not served by any registry: only what the app uses.
package com.amap.api.maps.model;

/** Where the map looks: centre, zoom level (3..20), tilt and bearing in degrees. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing;
    }
}
