/*
 * An abstract RxJava ObservableOnSubscribe that holds one value of type T for its subscribe
 * implementation.
 */
package com.selvotra.common.mvx.utils.rxjava.bean;

import io.reactivex.ObservableOnSubscribe;

public abstract class MyOnSubscribe<T> implements ObservableOnSubscribe<T> {

    private T t;

    public MyOnSubscribe(T t) {
        setT(t);
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }
}
