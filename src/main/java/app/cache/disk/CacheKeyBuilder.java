package app.cache.disk;

public class CacheKeyBuilder {

    // Scopes a cache key to the current user.
    public static String build(String scope) {
        // Example: "group_version" with uid 42 gives "group_version_42", and with no token gives
        // "group_version_null".
        return new StringBuilder(scope).append('_').append(CacheManager.getInstance().getUid())
                .toString();
    }
}
