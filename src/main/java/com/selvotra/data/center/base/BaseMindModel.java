/*
 * Abstract model base that adds a public mindId field, which BaseMindPresenter.setMindId writes.
 */
package com.selvotra.data.center.base;

import com.selvotra.common.mvx.mvp.base.BaseModel;

public abstract class BaseMindModel extends BaseModel {
    public String mindId;
}
