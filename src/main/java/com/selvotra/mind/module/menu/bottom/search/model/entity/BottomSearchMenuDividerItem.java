/*
 * Data-free list entry of item type 8, which BottomSearchMenuOperationItemAdapter maps to its
 * divider layout and leaves unbound.
 */
package com.selvotra.mind.module.menu.bottom.search.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class BottomSearchMenuDividerItem implements Serializable, MultiItemEntity {

  private static final long serialVersionUID = -7933570575004370791L;

  @Override
  public String toString() {
    return "BottomSearchMenuDividerItem{\n" + '}';
  }

  @Override
  public int getItemType() {
    return 8;
  }
}
