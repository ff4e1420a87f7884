package com.eltalin.postman.amap.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.eltalin.kaopusongps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行路线图层：把一条 RidePath 画成折线（起点、各步骤的点、终点），并在起终点放标记。
 * removeFromMap 只移除本图层加上的线和标记。
 */
public class RideRouteOverlay {

    private static final int DEFAULT_COLOR = Color.parseColor("#537EDC");
    private static final float LINE_WIDTH = 18f;

    private AMap aMap;
    private RidePath ridePath;
    private LatLng startPoint;
    private LatLng endPoint;
    private int rideColor = DEFAULT_COLOR;

    private final List<Polyline> polylines = new ArrayList<Polyline>();
    private final List<Marker> markers = new ArrayList<Marker>();

    public RideRouteOverlay(Context context, AMap aMap, RidePath ridePath, LatLonPoint start, LatLonPoint target) {
        this.aMap = aMap;
        this.ridePath = ridePath;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(target);
    }

    /**
     * Line colour as "#RRGGBB" or "#AARRGGBB".
     */
    public void setRideColor(String color) {
        this.rideColor = Color.parseColor(color);
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<LatLng>();
        if (startPoint != null) {
            points.add(startPoint);
        }
        if (ridePath != null && ridePath.getSteps() != null) {
            for (RideStep step : ridePath.getSteps()) {
                if (step == null || step.getPolyline() == null) {
                    continue;
                }
                for (LatLonPoint point : step.getPolyline()) {
                    points.add(toLatLng(point));
                }
            }
        }
        if (endPoint != null) {
            points.add(endPoint);
        }
        if (points.size() >= 2) {
            polylines.add(aMap.addPolyline(new PolylineOptions().addAll(points).color(rideColor).width(LINE_WIDTH)));
        }
        if (startPoint != null) {
            markers.add(aMap.addMarker(new MarkerOptions().position(startPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point))));
        }
        if (endPoint != null) {
            markers.add(aMap.addMarker(new MarkerOptions().position(endPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point))));
        }
    }

    public void removeFromMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
