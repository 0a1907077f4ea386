package com.selvotra.mind.module.project.member.add.result.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One contact that could not be added to the project: rejected by the contact, or failed. Only a
 * failed row can be picked for another try.
 */
public class ProjectMemberAddResultFailureItem implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = 1L;

    public String uid;
    public String name;
    public String idoId;
    public String headUrl;
    public String color;
    public boolean isRejected;
    public boolean isSelected;

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String toString() {
        return "ProjectMemberAddResultFailureItem{" +
            "\n\tuid=" + uid +
            "\n\tname=" + name +
            "\n\tidoId=" + idoId +
            "\n\tisRejected=" + isRejected +
            "\n\tisSelected=" + isSelected +
            '\n' +
            '}';
    }
}
