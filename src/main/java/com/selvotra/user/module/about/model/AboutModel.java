/*
 * Empty model for the About screen; its behaviour comes entirely from BaseModel.
 */
package com.selvotra.user.module.about.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

public class AboutModel extends BaseModel {
}
