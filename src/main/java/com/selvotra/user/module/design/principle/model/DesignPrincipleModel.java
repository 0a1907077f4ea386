/*
 * Empty model that adds nothing to BaseModel.
 */
package com.selvotra.user.module.design.principle.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

public class DesignPrincipleModel extends BaseModel {

}
