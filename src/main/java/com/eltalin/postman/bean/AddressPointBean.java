/*
 * Holds one map address: a point, an array of points, a name, a pin-to-top flag, an order count, a
 * delivery time and a ride distance. Its natural order, used by Collections.sort or a sorted
 * collection, puts pinned entries first and then orders by ride distance.
 */
package com.eltalin.postman.bean;

import com.amap.api.services.core.LatLonPoint;

public class AddressPointBean implements Comparable<AddressPointBean>{
    private LatLonPoint currentPoint;
    private LatLonPoint[] latLonPoints;
    private String addressName;
    private boolean isShowTop=false;

    public Double getRideDistance() {
        return rideDistance;
    }

    public void setRideDistance(Double rideDistance) {
        this.rideDistance = rideDistance;
    }

    private int orderNum=0;
    private Long orderDeliveryTime;// 配送时间

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public Long getOrderDeliveryTime() {
        return orderDeliveryTime;
    }

    public void setOrderDeliveryTime(Long orderDeliveryTime) {
        this.orderDeliveryTime = orderDeliveryTime;
    }

    /**
     * Starts at 0.0 rather than null, so an entry never given a distance sorts as distance zero
     * instead of failing in compareTo.
     */
    private Double rideDistance=0.0;// 骑行距离

    /**
     * Leaves the point, the array, the name and the delivery time null, so callers must set
     * whatever they later read.
     */
    public AddressPointBean(){

    }
    public AddressPointBean(LatLonPoint currentPoint,String addressName){
        this.currentPoint=currentPoint;
        this.addressName=addressName;
    }

    public LatLonPoint getCurrentPoint() {
        return currentPoint;
    }

    public void setCurrentPoint(LatLonPoint currentPoint) {
        this.currentPoint = currentPoint;
    }

    /**
     * Returns the stored array itself, so writing into it changes this bean.
     */
    public LatLonPoint[] getLatLonPoints() {
        return latLonPoints;
    }

    public void setLatLonPoints(LatLonPoint[] latLonPoints) {
        this.latLonPoints = latLonPoints;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public boolean isShowTop() {
        return isShowTop;
    }

    public void setShowTop(boolean showTop) {
        isShowTop = showTop;
    }

    /**
     * A pinned entry (isShowTop) sorts before an unpinned one. Otherwise ride distance
     * ascending decides, and equal distances compare as 0. A null rideDistance on either side throws
     * NullPointerException on unboxing.
     */
    @Override
    public int compareTo(AddressPointBean o) {
        if(isShowTop!=o.isShowTop()){
            return isShowTop?-1:1;
        }
        // Example: two unpinned entries at 1200.0 and 350.0 give a positive result, so the 350.0
        // entry sorts first; a pinned entry at 1200.0 would still come before both.
        return Double.compare(this.rideDistance, o.getRideDistance());
    }
}
