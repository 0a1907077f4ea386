/*
 * Presenter base whose setMindId copies the given id into the model's mindId field, so the model
 * must already be non-null when it is called.
 */
package com.selvotra.data.center.base;

import com.selvotra.common.mvx.mvp.base.BasePresenter;

public abstract class BaseMindPresenter<M extends BaseMindModel, T> extends BasePresenter<M, T> {
    public void setMindId(String id) {
        model.mindId = id;
    }
}
