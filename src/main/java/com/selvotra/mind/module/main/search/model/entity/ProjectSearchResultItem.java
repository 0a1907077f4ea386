/*
 * Serializable model of one search-result row that a multi-item list adapter places by its fixed
 * item type 128. Fields marked serialize=false (the drawables, image URLs, index pairs, index and
 * size) are skipped by fastjson when the object is written to JSON. Only the text fields, counts
 * and flags are written.
 */
package com.selvotra.mind.module.main.search.model.entity;

import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ProjectSearchResultItem implements Serializable, MultiItemEntity {

  private static final String TAG = ProjectSearchResultItem.class.getSimpleName();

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
  @JSONField(serialize = false)
  public List<Pair<Integer, Integer>> indexPairList;
  @JSONField(serialize = false)
  public int index;
  @JSONField(serialize = false)
  public int size;

  /**
   * Prints one tab-indented field per line, including the fields excluded from JSON; Drawables and
   * lists print through their own toString.
   */
  @Override
  public String toString() {
    return "ProjectSearchResultItem{\n" + "\theadIcon=" + headIcon + '\n'
        + "\theadDrawableList=" + headDrawableList + '\n' + "\theadUrlList=" + headUrlList
        + '\n' + "\ttitle=" + title + '\n' + "\tdesc=" + desc + '\n' + "\ttimeDesc=" + timeDesc
        + '\n' + "\torg=" + org + '\n' + "\torgType=" + orgType + '\n' + "\tnewCount="
        + newCount + '\n' + "\tisPin=" + isPin + '\n' + "\tisDnd=" + isDnd + '\n' + "\tisFooter="
        + isFooter + '\n' + "\tmemberCount=" + memberCount + '\n' + "\tindexPairList="
        + indexPairList + '\n' + "\tindex=" + index + '\n' + "\tsize=" + size + '\n' + '}';
  }

  /**
   * The same code for every instance; a multi-item adapter picks the row layout by it, so that
   * adapter needs a layout registered for 128.
   */
  @Override
  public int getItemType() {
    return 128;
  }
}
