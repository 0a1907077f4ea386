/*
 * Holds one project member as a row for the multi-type member lists, with the profile fields plus
 * UI flags (selected, owner, added, rejected) that the screens change in place. getTarget hands
 * the inherited PinyinEntity logic the display name, compareTo orders members by that same name,
 * and getItemType tags every instance as row type 2. The remove-members fragment parses instances
 * from JSON event payloads and reads only uid and isSelected from them.
 */
package com.selvotra.mind.module.project.member.model.entity;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.index.entity.PinyinEntity;

import java.io.Serializable;
import java.util.List;

public class ProjectMemberItem extends PinyinEntity implements Serializable, Comparable<ProjectMemberItem>, MultiItemEntity {
    private static final String TAG = ProjectMemberItem.class.getSimpleName();
    private static final long serialVersionUID = 5213230387175987834L;
    /**
     * Written by the remove fragment when a member's selection changes, and read back from JSON in
     * selection events.
     */
    public boolean isSelected;
    public boolean isOwner;
    public boolean isAdded;

    @Override
    public String getTarget() {
        // The display name is the text the inherited index logic works on, so a null name leaves
        // it nothing to index.
        return this.name;
    }

    /**
     * Kept out of fastjson output, so toJSONString never writes it; it still appears in toString.
     */
    @JSONField(serialize = false)
    public List<Pair<Integer, Integer>> indexPairList;

    public boolean isRejected;

    @Override
    public int getItemType() {
        // The multi-type adapter uses this value to pick the row layout; operation rows return
        // 256, so the two kinds never share a layout.
        return 2;
    }

    /**
     * 用户id
     */
    public String uid;
    /**
     * 备注名
     */
    public String remark;
    /**
     * 姓名
     */
    public String name;
    /**
     * 头像地址
     */
    public String headUrl;
    /**
     * 颜色
     */
    public String color;
    public String idoId;
    /**
     * 电话
     */
    public String phone;
    /**
     * 状态
     */
    public String state;
    /**
     * 在黑名单中
     */
    public boolean onBlacklist;
    public long joinTime;
    public String owner;
    /**
     * 项目组id
     */
    public String groupId;

    @Override
    public int compareTo(@NonNull ProjectMemberItem another) {
        // Compares raw UTF-16 code units and is case-sensitive, so "Zoe" sorts before "adam". Both
        // names must be non-null, or String.compareTo throws NullPointerException.
        return name.compareTo(another.name);
    }

    @NonNull
    @Override
    public String toString() {
        // Puts each field on its own tab-indented line so that logged member lists stay readable.
        return "ProjectMemberItem{" +
            "\n\tuid=" + uid +
            "\n\tremark=" + remark +
            "\n\tname=" + name +
            "\n\theadUrl=" + headUrl +
            "\n\tcolor=" + color +
            "\n\tidoId=" + idoId +
            "\n\tphone=" + phone +
            "\n\tstate=" + state +
            "\n\tonBlacklist=" + onBlacklist +
            "\n\tjoinTime=" + joinTime +
            "\n\towner=" + owner +
            "\n\tgroupId=" + groupId +
            "\n\tindexPairList=" + indexPairList +
            "\n\tisSelected=" + isSelected +
            "\n\tisRejected=" + isRejected +
            "\n\tisAdded=" + isAdded +
            "\n\tisOwner=" + isOwner +
            '\n' +
            '}';
    }
}
