/*
 * Empty model for the privacy policy screen, extending BaseModel with nothing added.
 */
package com.selvotra.user.module.privacy.policy.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

public class PrivacyPolicyModel extends BaseModel {
}
