/*
 * One operation row of the bottom search menu. Item type 4 routes it to the operation layout,
 * where convert shows iconId as the image resource and operationName as the title.
 */
package com.selvotra.mind.module.menu.bottom.search.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class BottomSearchMenuOperationItem implements Serializable, MultiItemEntity {

  private static final long serialVersionUID = -7933570575004370791L;

  public String operationType;
  public String operationName;
  public int iconId;

  @Override
  public String toString() {
    return "BottomSearchMenuOperationItem{\n" + "\toperationType=" + operationType + '\n'
        + "\toperationName=" + operationName + '\n' + "\ticonId=" + iconId + '\n' + '}';
  }

  @Override
  public int getItemType() {
    return 4;
  }
}
