/*
 * A file cache success callback that ignores the request given to it and does nothing on success.
 */
package app.request;

import app.cache.disk.FileCache;

public class RequestSuccessLogger implements FileCache.SuccessCallback {
    public RequestSuccessLogger(BaseRequest request) {
    }

    @Override
    public void onSuccess() {
    }
}
