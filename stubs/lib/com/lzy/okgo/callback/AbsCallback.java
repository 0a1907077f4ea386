// Stand-in for OkGo 3 (com.lzy.okgo.callback.AbsCallback): a Callback whose error handler prints
// the failure; subclasses give onSuccess and convertResponse.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onError(Response<T> response) {
        OkLogger.printStackTrace(response.getException());
    }
}
