// Stand-in for the AMap navigation SDK (com.amap.api.navi), not served by any registry: only what the app uses.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigator singleton. Routes are "calculated" locally as the given points in order; every
 * answer goes to the listeners on the main thread. There is no guidance after startNavi.
 */
public class AMapNavi {
    /** startNavi type: real GPS guidance. */
    public static final int GPSNaviMode = 1;
    /** startNavi type: simulated drive. */
    public static final int EmulatorNaviMode = 2;
    /** onCalculateRouteFailure code for missing or invalid points (stand-in's own value). */
    public static final int ERROR_INVALID_POINTS = 3;

    private static AMapNavi sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private List<NaviLatLng> route;
    private int nextRouteId = 12;
    private boolean navigating;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi();
        }
        return sInstance;
    }

    /** Adds a listener; it hears onInitNaviSuccess next on the main thread. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Drive strategy from the avoid-congestion, avoid-highway, avoid-cost, prefer-highway, multi-route flags (stand-in's own bit set). */
    public int strategyConvert(boolean congestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        int strategy = 0;
        if (congestion) {
            strategy |= 1;
        }
        if (avoidHighway) {
            strategy |= 2;
        }
        if (avoidCost) {
            strategy |= 4;
        }
        if (prioritiseHighway) {
            strategy |= 8;
        }
        if (multipleRoute) {
            strategy |= 16;
        }
        return strategy;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        List<NaviLatLng> points = new ArrayList<NaviLatLng>();
        if (from != null && !from.isEmpty()) {
            points.add(from.get(0));
        }
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        if (to != null && !to.isEmpty()) {
            points.add(to.get(to.size() - 1));
        }
        return calculate(points);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        List<NaviLatLng> points = new ArrayList<NaviLatLng>();
        points.add(from);
        points.add(to);
        return calculate(points);
    }

    /** Starts guidance on the last calculated route; false when there is none. */
    public boolean startNavi(final int type) {
        if (route == null) {
            return false;
        }
        navigating = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                    listener.onStartNavi(type);
                }
            }
        });
        return true;
    }

    public void stopNavi() {
        navigating = false;
    }

    public boolean isNavigating() {
        return navigating;
    }

    /** The points of the last calculated route. */
    public List<NaviLatLng> getRoutePoints() {
        return route;
    }

    /** Drops listeners and route; the next getInstance makes a new navigator. */
    public void destroy() {
        synchronized (AMapNavi.class) {
            listeners.clear();
            route = null;
            navigating = false;
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    private boolean calculate(List<NaviLatLng> points) {
        boolean valid = points.size() >= 2;
        for (NaviLatLng point : points) {
            if (point == null) {
                valid = false;
            }
        }
        final boolean ok = valid;
        final int routeId = nextRouteId++;
        if (ok) {
            route = points;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                    if (ok) {
                        listener.onCalculateRouteSuccess(new int[]{routeId});
                    } else {
                        listener.onCalculateRouteFailure(ERROR_INVALID_POINTS);
                    }
                }
            }
        });
        return ok;
    }
}
