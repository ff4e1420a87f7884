package com.eltalin.postman.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * One-shot position fix through the platform LocationManager (used instead of AMap in
 * international mode), followed by reverse geocoding. Each setAddressCallback() call asks for one
 * fix and reports to that callback: onGetLocation first, then onGetAddress or onGetAddressFaild.
 */
public class LocationUtils {

    private static LocationUtils instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LocationUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * Starts a fix for this callback. Uses the last known position when one exists, otherwise
     * waits for one update. Without location permission or an enabled provider it reports
     * onGetAddressFaild().
     */
    @SuppressLint("MissingPermission")
    public void setAddressCallback(final AddressCallback callback) {
        if (callback == null) {
            return;
        }
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        String provider = null;
        if (locationManager != null) {
            if ((fine || coarse) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (fine && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
        }
        if (provider == null) {
            callback.onGetAddressFaild();
            return;
        }
        try {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                onLocation(last, callback);
                return;
            }
            locationManager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    onLocation(location, callback);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                }
            }, Looper.getMainLooper());
        } catch (Exception e) {
            callback.onGetAddressFaild();
        }
    }

    private void onLocation(final Location location, final AddressCallback callback) {
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();
        callback.onGetLocation(lat, lng);
        if (!Geocoder.isPresent()) {
            callback.onGetAddressFaild();
            return;
        }
        // Geocoder blocks on the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address address = null;
                try {
                    List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
                    if (list != null && !list.isEmpty()) {
                        address = list.get(0);
                    }
                } catch (Exception e) {
                    address = null;
                }
                final Address result = address;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onGetAddress(result);
                        } else {
                            callback.onGetAddressFaild();
                        }
                    }
                });
            }
        }).start();
    }

    public interface AddressCallback {
        void onGetAddress(Address address);

        void onGetAddressFaild();

        void onGetLocation(double lat, double lng);
    }
}
