// Stand-in for the AMap navigation SDK (com.amap.api.navi), not served by any registry: only what the app uses.
package com.amap.api.navi;

/** Navigation events, all delivered on the main thread. */
public interface AMapNaviListener {
    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onStartNavi(int type);
}
