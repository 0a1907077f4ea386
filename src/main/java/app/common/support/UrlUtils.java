/*
 * Fetches a web page's title in an RxUtils task and reports it to a callback, and checks whether a
 * string is a well-formed web URL.
 */
package app.common.support;

import android.util.Patterns;
import android.webkit.URLUtil;

import app.rxutil.RxUtils;
import app.rxutil.task.Task;
import net.rentarex.NetHelper;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils {
    public static final int RESULT_OK = 0;

    public static void loadAsync(final String url, final Callback2 callback){
        RxUtils.runTaskNow(new Task<Void>() {
            // Kept as fields because the callback receives them from cancel(), not from execute();
            // if fetching fails, the callback gets false and an empty string.
            public boolean success = false;
            public String result = "";

            @Override
            public void execute() {
                try {
                    String title;
                    NetHelper netHelper = NetHelper.getInstance();
                    try {
                        // The retry differs only in the boolean flag; if it also throws, the outer
                        // catch leaves success false.
                        title = netHelper.fetchPageTitle(url, 5000, true);
                    } catch (Exception e) {
                        // 失败时改用 false 重试
                        title = netHelper.fetchPageTitle(url, 5000, false);
                    }
                    result = title;
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void cancel() {
                if(callback != null) {
                    callback.onResult(success, result);
                }
            }
        });
    }

    /**
     * All three checks must pass: java.net.URL parsing, URLUtil.isValidUrl and a full
     * Patterns.WEB_URL match. For example, "example.com" has no scheme, so the URL constructor
     * throws and the result is false.
     */
    public static boolean isValidUrl(String link) {
        try {
            new URL(link);
            return URLUtil.isValidUrl(link) && Patterns.WEB_URL.matcher(link).matches();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public interface Callback2{
        void onResult(boolean success, String result);
    }
}
