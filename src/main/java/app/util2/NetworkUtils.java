/*
 * Reports whether the active network is connected, using the application-wide context from
 * AwesomeUtils. A missing ConnectivityManager or no active network gives false.
 */
package app.util2;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.RequiresPermission;

import com.selvotra.utils.AwesomeUtils;

/**
 * 获取手机网络
 */

public class NetworkUtils {

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isNetworkConnected() {

        Context context = AwesomeUtils.getContext();
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager == null
                ? null : connectivityManager.getActiveNetworkInfo();
        // isConnected is checked as well, because an active network can exist without being
        // connected yet.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
