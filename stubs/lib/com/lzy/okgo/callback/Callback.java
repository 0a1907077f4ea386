// Stand-in for OkGo 3 (com.lzy.okgo.callback.Callback): what Request.execute(Callback) reports to.
// The callbacks run on the main thread; convertResponse runs on the network thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {

    default void onStart(Request<T, ? extends Request> request) {
    }

    void onSuccess(Response<T> response);

    default void onCacheSuccess(Response<T> response) {
    }

    void onError(Response<T> response);

    default void onFinish() {
    }

    default void uploadProgress(Progress progress) {
    }

    default void downloadProgress(Progress progress) {
    }
}
