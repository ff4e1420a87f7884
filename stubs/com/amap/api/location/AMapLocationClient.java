// Stand-in for the AMap location SDK (com.amap.api.location), not served by any registry: only what the app uses.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Location client. The device position comes from setDeviceLocation (the stand-in for the GPS /
 * network fix, set by tests and the start). startLocation delivers the current fix on the main
 * thread, once or every interval until stopLocation; without a fix it delivers an error location.
 */
public class AMapLocationClient {
    private static volatile DeviceFix sDeviceFix;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(currentLocation(option.isNeedAddress()));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** Sets the position the device reports (null address parts become ""). */
    public static void setDeviceLocation(double latitude, double longitude, String province, String city,
                                         String district, String address) {
        sDeviceFix = new DeviceFix(latitude, longitude, province, city, district, address);
    }

    public static void setDeviceLocation(double latitude, double longitude) {
        setDeviceLocation(latitude, longitude, null, null, null, null);
    }

    /** The device loses its fix. */
    public static void clearDeviceLocation() {
        sDeviceFix = null;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation currentLocation(boolean needAddress) {
        DeviceFix fix = sDeviceFix;
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        if (fix == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
            location.setErrorInfo("location failed: no GPS fix and no network positioning");
            return location;
        }
        location.setLatitude(fix.latitude);
        location.setLongitude(fix.longitude);
        if (needAddress) {
            location.setProvince(fix.province);
            location.setCity(fix.city);
            location.setDistrict(fix.district);
            location.setAddress(fix.address);
        }
        return location;
    }

    private static final class DeviceFix {
        final double latitude;
        final double longitude;
        final String province;
        final String city;
        final String district;
        final String address;

        DeviceFix(double latitude, double longitude, String province, String city, String district,
                  String address) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.province = province == null ? "" : province;
            this.city = city == null ? "" : city;
            this.district = district == null ? "" : district;
            this.address = address == null ? "" : address;
        }
    }
}
