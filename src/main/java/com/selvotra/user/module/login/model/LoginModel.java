/*
 * Empty model that adds nothing to BaseModel.
 */
package com.selvotra.user.module.login.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

public class LoginModel extends BaseModel {

}
