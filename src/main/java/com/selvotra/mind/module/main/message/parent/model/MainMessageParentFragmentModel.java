/*
 * Empty model for the message parent screen, with all behavior coming from BaseModel.
 */
package com.selvotra.mind.module.main.message.parent.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

public class MainMessageParentFragmentModel extends BaseModel {
}
