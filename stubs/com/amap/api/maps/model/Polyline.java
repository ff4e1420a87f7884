// Stand-in for the AMap 3D map SDK (com.amap.api.maps), not served by any registry: only what the app uses.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

/** A line placed on an AMap by addPolyline. */
public final class Polyline {
    private final AMap map;
    private final String id;
    private final PolylineOptions options;

    public Polyline(AMap map, String id, PolylineOptions options) {
        this.map = map;
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getColor() {
        return options.getColor();
    }

    public float getWidth() {
        return options.getWidth();
    }

    public void remove() {
        map.removePolyline(this);
    }
}
