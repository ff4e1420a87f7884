// Stand-in for the AMap 3D map SDK (com.amap.api.maps), not served by any registry: only what the app uses.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** A camera change, resolved against the current camera and the map size when applied. */
public final class CameraUpdate {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds == null) {
            return new CameraPosition(target, clampZoom(zoom), current.tilt, current.bearing);
        }
        // Web Mercator: fit the bounds into the map minus the padding, 256 px per tile.
        double dx = mercatorX(bounds.northeast.longitude) - mercatorX(bounds.southwest.longitude);
        double dy = mercatorY(bounds.southwest.latitude) - mercatorY(bounds.northeast.latitude);
        double w = Math.max(1, width - 2 * padding);
        double h = Math.max(1, height - 2 * padding);
        double scale = Double.MAX_VALUE;
        if (dx > 0) {
            scale = Math.min(scale, w / (256.0 * dx));
        }
        if (dy > 0) {
            scale = Math.min(scale, h / (256.0 * dy));
        }
        float fitZoom = scale == Double.MAX_VALUE ? MAX_ZOOM : (float) (Math.log(scale) / Math.log(2));
        return new CameraPosition(bounds.getCenter(), clampZoom(fitZoom), 0f, 0f);
    }

    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double mercatorY(double latitude) {
        double lat = Math.max(-85.0511, Math.min(85.0511, latitude));
        double rad = Math.toRadians(lat);
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + rad / 2)) / (2 * Math.PI);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
