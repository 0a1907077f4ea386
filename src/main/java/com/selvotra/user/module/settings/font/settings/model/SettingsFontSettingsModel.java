/*
 * Empty model for the font settings screen, extending BaseModel only.
 */
package com.selvotra.user.module.settings.font.settings.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

public class SettingsFontSettingsModel extends BaseModel {

}
