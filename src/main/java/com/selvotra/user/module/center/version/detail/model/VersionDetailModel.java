/*
 * Empty model for the version detail page; it adds nothing to BaseModel.
 */
package com.selvotra.user.module.center.version.detail.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

public class VersionDetailModel extends BaseModel {
}
