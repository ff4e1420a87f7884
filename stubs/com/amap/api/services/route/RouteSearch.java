// Stand-in for the AMap search SDK (com.amap.api.services), not served by any registry: only what the app uses.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Route planning without a server: a ride route is the straight line from start to target
 * (one step), its duration taken at RIDE_SPEED_MPS. Answers come on the main thread.
 */
public class RouteSearch {
    /** Assumed riding speed, 15 km/h, in metres per second. */
    public static final double RIDE_SPEED_MPS = 15000.0 / 3600.0;
    public static final int RidingDefault = 0;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this(fromAndTo, RidingDefault);
        }

        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRideRouteAsyn(final RideRouteQuery query) {
        final OnRouteSearchListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                LatLonPoint from = query == null || query.getFromAndTo() == null ? null : query.getFromAndTo().getFrom();
                LatLonPoint to = query == null || query.getFromAndTo() == null ? null : query.getFromAndTo().getTo();
                if (from == null || to == null) {
                    target.onRideRouteSearched(new RideRouteResult(from, to, Collections.<RidePath>emptyList()),
                            AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                float distance = (float) AMapUtils.haversine(from.getLatitude(), from.getLongitude(),
                        to.getLatitude(), to.getLongitude());
                long duration = Math.round(distance / RIDE_SPEED_MPS);
                RideStep step = new RideStep("", distance, duration, Arrays.asList(from.copy(), to.copy()));
                List<RidePath> paths = new ArrayList<RidePath>();
                paths.add(new RidePath(distance, duration, Collections.singletonList(step)));
                target.onRideRouteSearched(new RideRouteResult(from, to, paths), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
