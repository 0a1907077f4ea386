/*
 * An empty CacheManager.WebSearchCallback; the owner passed in is ignored.
 */
package app.cache.disk;

public class WebSearchCallbackAdapter implements CacheManager.WebSearchCallback {
    public WebSearchCallbackAdapter(CacheManager owner) {
    }
}
