package com.selvotra.mind.module.project.member.management.model.entity;

import java.io.Serializable;

/**
 * Payload of the member operation event inside the member management screen: whether the add or
 * the remove operation was tapped, and for which project.
 */
public class ProjectMemberOperationEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean isAddAction;
    public String groupId;

    public ProjectMemberOperationEntity() {
    }

    public ProjectMemberOperationEntity(boolean isAddAction, String groupId) {
        this.isAddAction = isAddAction;
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        return "ProjectMemberOperationEntity{" +
            "\n\tisAddAction=" + isAddAction +
            "\n\tgroupId=" + groupId +
            '\n' +
            '}';
    }
}
