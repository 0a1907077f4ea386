package com.selvotra.mind.module.project.member.management.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

/**
 * The management screen requests nothing itself; its add and remove fragments have their own
 * models.
 */
public class ProjectMemberManagementModel extends BaseModel {
}
