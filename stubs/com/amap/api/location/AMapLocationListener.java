// Stand-in for the AMap location SDK (com.amap.api.location), not served by any registry: only what the app uses.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
