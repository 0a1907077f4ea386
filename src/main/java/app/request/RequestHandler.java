/*
 * Three entry points for a route-keyed request: one that chooses between cache and network, one
 * cache-only and one network-only, all reporting through BaseCallback.
 */
package app.request;

import app.net.errors.BaseCallback;

public interface RequestHandler<T> {
    void request(String routeKey, String resolveName, Object body, BaseCallback<T> callback);

    void requestCached(String routeKey, String resolveName, Object body, BaseCallback<T> callback);

    void requestRemote(String routeKey, String resolveName, Object body, BaseCallback<T> callback);
}
