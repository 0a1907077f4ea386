/*
 * Keeps one RemoteItemSource per parent key in a static map. A lookup for a known key reuses the
 * cached source but swaps in the HTTP client passed with that call.
 */
package app.items;

import app.http.WebClient;
import app.items.remote.RemoteItemSource;

import java.util.HashMap;
import java.util.Map;

public class ItemSourceRegistry { // 缓存池

    public static Map<String, ItemSource> cache = new HashMap<>();

    public static synchronized ItemSource getSource(String parentKey, WebClient httpClient) {
        ItemSource is = cache.get(parentKey);
        if (is == null) {
            is = new RemoteItemSource(parentKey, httpClient);
            cache.put(parentKey, is);
        } else {
            is.setHttpClient(httpClient);
        }
        return is;
    }

}
