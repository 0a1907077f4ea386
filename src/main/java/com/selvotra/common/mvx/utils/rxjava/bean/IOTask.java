package com.selvotra.common.mvx.utils.rxjava.bean;

/**
 * Work for an IO thread, with one value of T.
 */
public abstract class IOTask<T> {

    private T t;

    public IOTask(T t) {
        this.t = t;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public abstract void doInIOThread();
}
