// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient (the SDK is not served here).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Locates the device through Android's LocationManager: the newest last known fix of the GPS or network
 * provider is reported at once; without one, a fix is requested and reported when it arrives, or a failure
 * when the time-out passes first. Results reach the listener on the main thread.
 */
public class AMapLocationClient {
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private LocationListener updates;
    private Runnable timeout;

    public AMapLocationClient(Context context) throws Exception {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The SDK's privacy-notice bookkeeping; the stand-in sends nothing anywhere, so there is nothing to record. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener参数不能为null");
        }
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        try {
            Location last = lastKnown();
            if (last != null) {
                // The fix is passed on as Android gives it, in WGS-84. The AMap SDK reports
                // positions in GCJ-02 within China, so coordinates here can be offset from its
                // results.
                report(new AMapLocation(last));
                if (option.onceLocation) {
                    return;
                }
            }
            // Android's GPS or network provider is the only source here. The AMap SDK also locates
            // through its own Wi-Fi and cell positioning service.
            String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            if (!locationManager.isProviderEnabled(provider)) {
                report(new AMapLocation(provider, AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位服务未开启"));
                return;
            }
            updates = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    report(new AMapLocation(location));
                    if (option.onceLocation) {
                        stopLocation();
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            locationManager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
            if (last == null) {
                timeout = () -> {
                    stopLocation();
                    report(new AMapLocation(provider, AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位超时"));
                };
                handler.postDelayed(timeout, option.httpTimeOut);
            }
        } catch (SecurityException e) {
            report(new AMapLocation(LocationManager.GPS_PROVIDER, AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限"));
        }
    }

    public void stopLocation() {
        if (timeout != null) {
            handler.removeCallbacks(timeout);
            timeout = null;
        }
        if (updates != null) {
            locationManager.removeUpdates(updates);
            updates = null;
        }
    }

    private Location lastKnown() {
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private void report(AMapLocation location) {
        AMapLocationListener l = listener;
        if (l != null) {
            handler.post(() -> l.onLocationChanged(location));
        }
    }
}
