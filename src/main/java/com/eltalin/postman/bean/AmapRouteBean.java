/*
 * Pairs an array of map points with a colour string for drawing one route line; both are stored
 * exactly as passed, and the array is shared rather than copied.
 */
package com.eltalin.postman.bean;

import com.amap.api.services.core.LatLonPoint;

public class AmapRouteBean {
    private LatLonPoint[] latLonPoints;
    private String lineColor;
    public LatLonPoint[] getLatLonPoints() {
        return latLonPoints;
    }

    public void setLatLonPoints(LatLonPoint[] latLonPoints) {
        this.latLonPoints = latLonPoints;
    }

    public String getLineColor() {
        return lineColor;
    }

    public AmapRouteBean(LatLonPoint[] latLonPoints, String lineColor) {
        this.latLonPoints = latLonPoints;
        this.lineColor = lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }
}
