/*
 * Orders delivery address points and attaches distances to them for a courier route.
 * sortStraightPath builds a new list by greedy nearest-neighbour search on straight-line distance,
 * with any top-flagged point taken first, while sortStraightPath2 sorts the given list in place by
 * the bean's natural ordering. Both methods link each point to the one before it through a
 * two-point segment. sortDaohangPath and sortRidePath fill each bean's ride distance in kilometres
 * from AMap searches. They share the static count and mHandler fields, and they signal completion
 * by sending empty message 0 to the caller's Handler.
 */
package com.eltalin.postman.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.LogUtils;
import com.common.utils.JYMathDoubleUtils;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.postman.bean.AddressPointBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortPathUtil {

    /**
     * Returns a new list of copies, and an empty list when the input is empty. The recursion
     * removes every point from sourcesList, so the caller's list ends up empty.
     */
    public static List<AddressPointBean> sortStraightPath(LatLonPoint sLatLonPoint, List<AddressPointBean> sourcesList) {
        List<AddressPointBean> sortList = new ArrayList<AddressPointBean>();

        if (sourcesList.size() > 0)
            getShortDistancePointArgs(sLatLonPoint, sourcesList, sortList);
        Log.e("集合", sortList.toString());

        return sortList;
    }

    /**
     * 根据坐标获取最短路线
     *
     * @param sLatLonPoint
     * @param sourcesList
     * @param sortList
     */
    private static void getShortDistancePointArgs(LatLonPoint sLatLonPoint, List<AddressPointBean> sourcesList, List<AddressPointBean> sortList) {

        //直线距离算法
        //1.先取top点
        //2.第一个点直线后最近的点为第二个点
        //3.第二个点开始计算下一个最短点

        boolean hasTop = false;
        // -1 marks that no distance has been measured yet. Real distances are never negative, so
        // the first point always replaces it.
        float minDis = -1f;
        AddressPointBean shortAddress = null;
        LatLonPoint[] points = new LatLonPoint[2];
        LatLng nowLatLonPoint = new LatLng(sLatLonPoint.getLatitude(), sLatLonPoint.getLongitude());
        // The first top-flagged point in list order wins regardless of distance. Since each chosen
        // point is removed, several flagged points come out first in their list order.
        for (AddressPointBean addressPoint : sourcesList) {//判断是否有top标签点
            if (addressPoint.isShowTop()) {
                hasTop = true;
                shortAddress = addressPoint;
                break;
            }
        }

        if (!hasTop) {//没有顶部标签点
            for (AddressPointBean addressPoint : sourcesList) {
                LatLonPoint addLatLonPoint = addressPoint.getCurrentPoint();
                // Measures from the previous chosen point, not from the original start. For
                // example, from A with B at 300 m and C at 120 m, C is picked and the next round
                // measures from C.
                float dis = AMapUtils.calculateLineDistance(new LatLng(nowLatLonPoint.latitude, nowLatLonPoint.longitude),
                        new LatLng(addLatLonPoint.getLatitude(), addLatLonPoint.getLongitude()));

                if (minDis == -1f) {//第一次赋值
                    minDis = dis;
                    shortAddress = addressPoint;
                    Log.e("最短距离A", dis + "");

                } else if (dis < minDis) {
                    Log.e("最短距离B", dis + "");
                    minDis = dis;
                    shortAddress = addressPoint;
                }
                Log.e("最短距离", dis + "");
            }
        }


        points[0] = sLatLonPoint;
        points[1] = shortAddress.getCurrentPoint();

        // The copy carries a segment from the previous point to this one, and its top flag is
        // cleared in the output. The original bean itself is not changed.
        AddressPointBean address = new AddressPointBean();
        address.setLatLonPoints(points);
        address.setAddressName(shortAddress.getAddressName());
        address.setShowTop(false);
        address.setOrderDeliveryTime(shortAddress.getOrderDeliveryTime());
        address.setCurrentPoint(shortAddress.getCurrentPoint());
        address.setOrderNum(shortAddress.getOrderNum());
        sortList.add(address);

        // Removal is by reference to the original bean. Recursion depth equals the number of
        // points, and each level rescans all remaining points, so the total work grows
        // quadratically.
        sourcesList.remove(shortAddress);
        if (sourcesList.size() > 0)
            getShortDistancePointArgs(shortAddress.getCurrentPoint(), sourcesList, sortList);
    }

    /**
     * 直线排序
     *
     * @param sLatLonPoint
     * @param sourcesList
     */
    public static void sortStraightPath2(LatLonPoint sLatLonPoint, List<AddressPointBean> sourcesList) {
        // Reorders the caller's list in place using AddressPointBean's compareTo. Only the
        // segments are set afterwards, and no distance is computed here.
        Collections.sort(sourcesList);

        for (int i = 0; i < sourcesList.size(); i++) {
            AddressPointBean address = sourcesList.get(i);
            LatLonPoint[] points = new LatLonPoint[2];
            if (i == 0) {
                points[0] = sLatLonPoint;
            } else {
                // Each segment starts at the point sorted just before it, so segments depend on
                // the final sort order.
                points[0] = sourcesList.get(i - 1).getCurrentPoint();
            }
            points[1] = address.getCurrentPoint();
            address.setLatLonPoints(points);
        }
    }

    /**
     * Holds how many ride results are still outstanding. Both fields are static, so a second call
     * overwrites them for any run still in progress.
     */
    private static int count;
    private static Handler mHandler;
    /**
     * Fills ride distances from driving-distance queries but does not reorder the list. The
     * queries run one after another on a new background thread.
     */
    public static void sortDaohangPath(Context context, Handler handler, LatLonPoint currentLocation, List<AddressPointBean> points) {
        count = points.size();
        mHandler = handler;
        final DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
        distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
        DistanceSearch distanceSearch = new DistanceSearch(context);
        final List<LatLonPoint> latLonPoints = new ArrayList<LatLonPoint>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (AddressPointBean bean : points) {
                    double lat1 = currentLocation.getLatitude();
                    double lng1 = currentLocation.getLongitude();
                    double lat2 = bean.getCurrentPoint().getLatitude();
                    double lng2 = bean.getCurrentPoint().getLongitude();

                    try {
                        // One origin list and one query object are reused for every bean, so
                        // clearing first leaves exactly one origin per request.
                        latLonPoints.clear();
                        latLonPoints.add(new LatLonPoint(lat1, lng1));
                        distanceQuery.setOrigins(latLonPoints);
                        distanceQuery.setDestination(new LatLonPoint(lat2, lng2));
                        DistanceResult result = distanceSearch.calculateRouteDistance(distanceQuery);
                        List<DistanceItem> results = result.getDistanceResults();
                        if (results != null && results.size() > 0) {
                            // The service distance is divided by 1000, so for example 2350 becomes
                            // 2.35 before DoubleUtil.changeDouble1. A bean with no result keeps
                            // its previous ride distance.
                            double distance = JYMathDoubleUtils.div(results.get(0).getDistance(), 1000d);
                            distance = DoubleUtil.changeDouble1(distance);
                            bean.setRideDistance(distance);
                        }
                    } catch (AMapException e) {
                        // A failed query only logs and the loop continues with the next bean.
                        e.printStackTrace();
                    }
                }

                // Sent once after every bean has been tried, whether or not any query succeeded.
                mHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Sets the counter before starting any request. Each bean later decrements it once, and
     * message 0 goes out when it reaches zero.
     */
    public static void sortRidePath(Context context, Handler handler, LatLonPoint currentLocation, List<AddressPointBean> points) {
        count = points.size();
        mHandler = handler;

        for (AddressPointBean bean : points) {
            getShortRideDistance(context, currentLocation, bean);
        }
    }

    private static void getShortRideDistance(Context context, LatLonPoint sLatLonPoint, final AddressPointBean bean) {
        // A bean without coordinates, or a missing start point, still counts as finished so the
        // counter can reach zero.
        if (bean == null || bean.getCurrentPoint() == null || sLatLonPoint == null) {
            count--;
            if (count <= 0)
                mHandler.sendEmptyMessage(0);
            return;
        }

        double lat2 = bean.getCurrentPoint().getLatitude();
        double lng2 = bean.getCurrentPoint().getLongitude();
        LatLonPoint eLatLonPoint = new LatLonPoint(lat2, lng2);
        //直线距离
        double distance = AMapUtils.calculateLineDistance(new LatLng(lat2, lng2), new LatLng(sLatLonPoint.getLatitude(), sLatLonPoint.getLongitude()));

        // Above 1000 km straight-line, the straight-line kilometres are used instead of a ride
        // search. For example, 1,500,000 m gives 1500 km.
        if (distance > 0 && distance / 1000 > 1000) {
            distance = JYMathDoubleUtils.div(distance, 1000d);
            distance = DoubleUtil.changeDouble1(distance);
            bean.setRideDistance(distance);
            count--;
            if (count <= 0)
                mHandler.sendEmptyMessage(0);
        } else {
            // The route runs from the bean's point to the start location, the reverse of the
            // straight-line case.
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(eLatLonPoint, sLatLonPoint);
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
            RouteSearch routeSearch = new RouteSearch(context);
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
                    LogUtils.eTag("高德骑行距离计算onBusRouteSearched", busRouteResult.toString());
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                    LogUtils.eTag("高德骑行距离计算onDriveRouteSearched", driveRouteResult.toString());
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                    LogUtils.eTag("高德骑行距离计算onWalkRouteSearched", walkRouteResult.toString());
                }

                @Override
                public void onRideRouteSearched(RideRouteResult result, int i) {
                    Log.d("高德骑行距离计算", String.valueOf(result));
                    // Decremented on every callback, success or not. A failed search stores a
                    // distance of 0.
                    count--;
                    double distance = 0;
                    if (i == AMapException.CODE_AMAP_SUCCESS && result.getPaths() != null && result.getPaths().size() > 0) {
                        // The first path's distance is converted to kilometres the same way as in
                        // the driving case.
                        distance = JYMathDoubleUtils.div(result.getPaths().get(0).getDistance(), 1000d);
                        distance = DoubleUtil.changeDouble1(distance);
                    }
                    bean.setRideDistance(distance);
                    if (count <= 0)
                        mHandler.sendEmptyMessage(0);
                }
            });
            routeSearch.calculateRideRouteAsyn(query);
        }
    }
}
