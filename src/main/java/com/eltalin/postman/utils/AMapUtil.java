package com.eltalin.postman.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Conversions between AMap search points (LatLonPoint) and map points (LatLng), and from AMap
 * (GCJ-02) to Baidu (BD-09) coordinates.
 */
public class AMapUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Smallest map rectangle holding all points.
     */
    public static LatLngBounds getLatLngBounds(List<LatLonPoint> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLonPoint point : points) {
            builder.include(convertToLatLng(point));
        }
        return builder.build();
    }

    /**
     * GCJ-02 (AMap) to BD-09 (Baidu); returns {lat, lng}.
     */
    public static double[] gaoDeToBaidu(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLat, bdLng};
    }
}
