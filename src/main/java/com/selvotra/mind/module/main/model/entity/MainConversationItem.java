package com.selvotra.mind.module.main.model.entity;

import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Conversation row of the main lists: the same fields as a project row, posted as JSON when a row
 * is opened, pinned or muted.
 */
public class MainConversationItem implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = 5213230387175987834L;

    @JSONField(serialize = false)
    public Drawable headIcon;
    @JSONField(serialize = false)
    public List<Drawable> headDrawableList;
    @JSONField(serialize = false)
    public List<String> headUrlList;
    public String title;
    public String desc;
    public String timeDesc;
    public String org;
    public String orgType;
    public int newCount;
    public boolean isPin;
    public boolean isDnd;
    public boolean isFooter;
    public int memberCount;

    @Override
    public String toString() {
        return "MainConversationItem{\n" + "\ttitle=" + title + '\n' + "\tdesc=" + desc + '\n' + "\ttimeDesc=" + timeDesc
                + '\n' + "\torg=" + org + '\n' + "\torgType=" + orgType + '\n' + "\tnewCount=" + newCount
                + '\n' + "\tisPin=" + isPin + '\n' + "\tisDnd=" + isDnd + '\n' + "\tisFooter=" + isFooter
                + '\n' + "\tmemberCount=" + memberCount + '\n' + '}';
    }

    /**
     * The adapters bind type 4 as a row and type 8 as the placeholder.
     */
    @Override
    public int getItemType() {
        return isFooter ? 8 : 4;
    }
}
