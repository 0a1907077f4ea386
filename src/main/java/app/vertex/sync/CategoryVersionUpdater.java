package app.vertex.sync;

import app.cache.disk.CacheManager;

// Callback for saving a category vertex version
public class CategoryVersionUpdater implements CacheManager.CategoryListListener {
    /**
     * Only the version is kept; the fetcher argument is not stored.
     */
    public final long version;

    public CategoryVersionUpdater(PureVertexRepository fetcher, long version) {
        this.version = version;
    }
}
