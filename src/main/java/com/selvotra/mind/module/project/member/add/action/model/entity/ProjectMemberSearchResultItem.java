package com.selvotra.mind.module.project.member.add.action.model.entity;

import android.util.Pair;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Member search hit: a copy of a ProjectMemberItem with the matched ranges of name and idoId that
 * the search result adapter tints. View type 4, the only one that adapter registers.
 */
public class ProjectMemberSearchResultItem implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = 1L;

    public String uid;
    public String remark;
    public String name;
    public String headUrl;
    public String color;
    public String idoId;
    public String phone;
    public String state;
    public boolean onBlacklist;
    public String owner;
    public boolean isSelected;
    public boolean isRejected;
    public boolean isAdded;

    /**
     * Start (inclusive) and end (exclusive) offsets into name.
     */
    @JSONField(serialize = false)
    public List<Pair<Integer, Integer>> nameIndexPairList;

    /**
     * Start (inclusive) and end (exclusive) offsets into idoId.
     */
    @JSONField(serialize = false)
    public List<Pair<Integer, Integer>> idoIdIndexPairList;

    @Override
    public int getItemType() {
        return 4;
    }

    @Override
    public String toString() {
        return "ProjectMemberSearchResultItem{" +
            "\n\tuid=" + uid +
            "\n\tremark=" + remark +
            "\n\tname=" + name +
            "\n\tidoId=" + idoId +
            "\n\tstate=" + state +
            "\n\towner=" + owner +
            "\n\tisSelected=" + isSelected +
            "\n\tisRejected=" + isRejected +
            "\n\tisAdded=" + isAdded +
            '\n' +
            '}';
    }
}
