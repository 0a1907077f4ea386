/*
 * Welcome screen model with no members beyond BaseModel.
 */
package com.selvotra.ido.welcome.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

public class WelcomeModel extends BaseModel {
}
