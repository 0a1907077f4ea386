package com.selvotra.user.module.user.agreement.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

/**
 * Holds no state; the agreement text comes entirely from the web page.
 */
public class UserAgreementModel extends BaseModel {

}
