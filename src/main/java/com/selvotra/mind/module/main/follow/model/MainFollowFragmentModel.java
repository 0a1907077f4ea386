package com.selvotra.mind.module.main.follow.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

/**
 * 关注契约子类：
 * 对应 mvp 架构中的 Model 层；用于定义 Model 的目标功能
 */
public class MainFollowFragmentModel extends BaseModel {
}
