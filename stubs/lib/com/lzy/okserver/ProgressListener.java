// Stand-in for OkServer 2 (com.lzy.okserver.ProgressListener): what a task reports, on the main
// thread. A listener overrides the reports it wants.
package com.lzy.okserver;

import com.lzy.okgo.model.Progress;

public interface ProgressListener<T> {

    default void onStart(Progress progress) {
    }

    default void onProgress(Progress progress) {
    }

    default void onError(Progress progress) {
    }

    default void onFinish(T t, Progress progress) {
    }
}
