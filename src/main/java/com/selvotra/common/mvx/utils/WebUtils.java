/*
 * Web URL helpers. getWebTitleAsync runs a title fetch through SuperHttp on an IO thread using
 * RxjavaUtil and reports the outcome on the UI thread through ParseUrlCallback. Both the fetch and
 * isValidUrl first pass the input through generateValidUrl, which returns it unchanged after
 * logging it.
 */
package com.selvotra.common.mvx.utils;

import android.util.Log;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.CommonRxTask;
import com.selvotra.network.operation.helper.SuperHttp;

import java.net.MalformedURLException;
import java.net.URL;

public class WebUtils {
    private static final String TAG = WebUtils.class.getSimpleName();
    public static final String BASE_HTTP_PREFIX = "http://";
    public static final String BASE_HTTPS_PREFIX = "https://";


    public static void getWebTitleAsync(String originalUrl, ParseUrlCallback callback) {
        RxjavaUtil.executeRxTask(new CommonRxTask<Void>() {
            // These task fields carry the result from the IO thread to the UI thread. If the fetch
            // throws, success stays false and title keeps its initial value.
            String title = "";
            boolean success = false;

            @Override
            public void doInIOThread() {
                try {
                    String validUrl = generateValidUrl(originalUrl);
                    title = SuperHttp.getInstance().getWebTitle(validUrl);
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void doInUIThread() {
                // A null callback is allowed; the fetch still runs, but its result is dropped.
                if (callback != null) {
                    callback.onParsed(success, title);
                }
            }
        });
    }

    /**
     * No normalisation takes place: the input is logged and returned as is, so a URL without a
     * scheme is not given one of the prefix constants.
     */
    public static String generateValidUrl(String originalUrl) {
        String validUrl = originalUrl;
        Log.v(TAG, "generateValidUrl: originalUrl=" + originalUrl);
        return validUrl;
    }

    public interface ParseUrlCallback {
        void onParsed(boolean success, String message);
    }

    public static boolean isValidUrl(String originalUrl) {
        try {
            String validUrl = generateValidUrl(originalUrl);
            // Building a URL works as a parse check. Input that it rejects throws
            // MalformedURLException, and the method returns false.
            URL url = new URL(validUrl);
            // The string must pass both URLUtil's scheme check and a full match against
            // Patterns.WEB_URL.
            return URLUtil.isValidUrl(validUrl) && Patterns.WEB_URL.matcher(validUrl).matches();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;
    }
}
