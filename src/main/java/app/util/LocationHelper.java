/*
 * Relays location provider events to a single shared callback and turns coordinates into an
 * address. GpsStatusListener is the LocationListener half: its status and location events go to
 * the static callback field when one is set, and status changes are also logged. The callback,
 * listener and manager are static fields shared by every caller, so setting the callback replaces
 * any earlier one. getAddress works on its own, using a Geocoder for the default locale.
 */
package app.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocationHelper {
    public static final LocationHelper INSTANCE = new LocationHelper();
    /**
     * Public static slots that this class never assigns; callers set the listener and manager
     * themselves.
     */
    public static GpsStatusListener listener;
    public static LocationManager locationManager;

    public static interface LocationCallback {
        /**
         * Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
         *
         * status参数是，可选的参数为0 OUT_OF_SERVICE（附近无GPS设备）1 TEMPORARILY_UNAVAILABLE
         * （stl查找不到）2 AVAILABLE（系统已可以工作了）
         */
        public void onStatusChanged(@Nullable String provider, int status, @Nullable Bundle extras);

        /**
         * 位置发生改变后调用
         */
        public void onLocationChanged(@NotNull Location location);

        public void onLocationResult(@NotNull Location location);
    }

    /**
     * Held statically, so it outlives any one listener; while it is null, status changes are only
     * logged and location updates are dropped.
     */
    public static LocationCallback callback;

    public static final class GpsStatusListener implements LocationListener {
        /**
         * Provider enable and disable events only pass the non-null parameter check and are not
         * forwarded to the callback.
         */
        @Override
        public void onProviderDisabled(@NotNull String provider) {
            if (provider == null) {
                Intrinsics.checkParameterIsNotNull(provider, "provider");
                throw null;
            }
        }

        @Override
        public void onProviderEnabled(@NotNull String provider) {
            if (provider == null) {
                Intrinsics.checkParameterIsNotNull(provider, "provider");
                throw null;
            }
        }

        @Override
        public void onStatusChanged(@NotNull String provider, int status, @NotNull Bundle extras) {
            if (provider == null) {
                Intrinsics.checkParameterIsNotNull(provider, "provider");
                throw null;
            }
            if (extras == null) {
                Intrinsics.checkParameterIsNotNull(extras, "extras");
                throw null;
            }
            // The callback is notified first, for any status value, before the logging switch
            // below.
            if (LocationHelper.callback != null) {
                // The static field is read again into a local; if it was cleared between the check
                // and this read, a NullPointerException is thrown instead of skipping the call.
                LocationCallback currentCallback = LocationHelper.callback;
                if (currentCallback == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                currentCallback.onStatusChanged(provider, status, extras);
            }

            // Only 0 (out of service), 1 (temporarily unavailable) and 2 (available) are logged;
            // any other value still reaches the callback but is not logged.
            switch (status) {
                case 0:
                    LogUtils2.log("onStatusChanged", "当前GPS状态为服务区外状态", null, 4);
                    break;
                case 1:
                    LogUtils2.log("onStatusChanged", "当前GPS状态为暂停服务状态", null, 4);
                    break;
                case 2:
                    LogUtils2.log("onStatusChanged", "当前GPS状态为可见状态", null, 4);
            }

        }

        @Override
        public void onLocationChanged(@NotNull Location location) {
            if (location == null) {
                Intrinsics.checkParameterIsNotNull(location, "location");
                throw null;
            }
            if (LocationHelper.callback != null) {
                LocationCallback currentCallback = LocationHelper.callback;
                if (currentCallback == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                currentCallback.onLocationChanged(location);
            }
        }
    }

    // 省 市 区
    @JvmStatic
    @Nullable
    public static final Address getAddress(@Nullable Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // At most one result is requested, so only the first address is returned. An empty
            // list, a null list or an IOException gives null.
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                return addressList.get(0);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
