package com.selvotra.common.mvx.utils.rxjava.bean;

import io.reactivex.ObservableEmitter;

/**
 * Work done in two steps: doInIOThread on an IO thread, then doInUIThread on the main thread.
 * The task itself is the one item its Observable emits.
 */
public abstract class CommonRxTask<T> extends MyOnSubscribe<CommonRxTask<T>> {

    public CommonRxTask() {
        super(null);
        setT(this);
    }

    @Override
    public void subscribe(ObservableEmitter<CommonRxTask<T>> emitter) throws Exception {
        doInIOThread();
        emitter.onNext(this);
        emitter.onComplete();
    }

    public abstract void doInIOThread();

    public abstract void doInUIThread();
}
