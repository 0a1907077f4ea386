package com.selvotra.common.mvx.utils.rxjava.bean;

/**
 * Work for the main thread, with one optional value of T.
 */
public abstract class UITask<T> {

    private T t;

    public UITask() {
    }

    public UITask(T t) {
        this.t = t;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public abstract void doInUIThread();
}
