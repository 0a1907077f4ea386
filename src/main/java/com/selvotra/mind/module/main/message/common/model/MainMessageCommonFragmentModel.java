/*
 * Empty model for the message list fragment; it adds nothing to BaseModel.
 */
package com.selvotra.mind.module.main.message.common.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

public class MainMessageCommonFragmentModel extends BaseModel {
}
