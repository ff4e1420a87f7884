// Stand-in for the AMap navigation SDK (com.amap.api.navi), not served by any registry: only what the app uses.
package com.amap.api.navi;

/** Buttons of the navigation view. */
public interface AMapNaviViewListener {
    void onNaviCancel();

    /** Return true when the back press is handled. */
    boolean onNaviBackClick();
}
