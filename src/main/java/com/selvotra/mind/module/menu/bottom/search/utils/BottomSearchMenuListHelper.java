/*
 * Converts between MenuOperationEntity and the BottomSearchMenuOperationItem rows the search menu
 * adapter shows, copying operationType, operationName and iconId in each direction. The list
 * conversion can also move the entry that matches the cached default web search type to the front
 * and place a divider row right after the first item.
 */
package com.selvotra.mind.module.menu.bottom.search.utils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.cache.disk.CacheManager;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuDividerItem;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuOperationItem;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomSearchMenuListHelper {
    private static final String TAG = "BottomSearchMenuListHelper";

    /**
     * Inverse of generateBottomSearchMenuOperationItem; it copies the same three fields.
     */
    public static MenuOperationEntity generateMenuOperationEntity(@NonNull BottomSearchMenuOperationItem bottomSearchMenuOperationItem) {
        MenuOperationEntity menuOperationEntity = new MenuOperationEntity();
        menuOperationEntity.operationType = bottomSearchMenuOperationItem.operationType;
        menuOperationEntity.operationName = bottomSearchMenuOperationItem.operationName;
        menuOperationEntity.iconId = bottomSearchMenuOperationItem.iconId;
        return menuOperationEntity;
    }

    private static BottomSearchMenuOperationItem generateBottomSearchMenuOperationItem(@NonNull MenuOperationEntity menuOperationEntity) {
        BottomSearchMenuOperationItem bottomSearchMenuOperationItem = new BottomSearchMenuOperationItem();
        bottomSearchMenuOperationItem.operationType = menuOperationEntity.operationType;
        bottomSearchMenuOperationItem.operationName = menuOperationEntity.operationName;
        bottomSearchMenuOperationItem.iconId = menuOperationEntity.iconId;
        return bottomSearchMenuOperationItem;
    }

    /**
     * Plain conversion with no reordering and no divider.
     */
    public static List<MultiItemEntity> convertToBottomSearchMenuItemList(@NonNull List<MenuOperationEntity> menuOperationEntityList) {
        return convertToBottomSearchMenuItemList(menuOperationEntityList, false);
    }

    public static List<MultiItemEntity> convertToBottomSearchMenuItemList(@NonNull List<MenuOperationEntity> menuOperationEntityList, boolean needDivider) {
        List<MultiItemEntity> needDividerEntityList = new ArrayList<>();
        // An empty input returns an empty list with no divider, because the divider insert sits
        // inside this check.
        if (ObjectUtils.isNotEmpty(menuOperationEntityList)) {
            int defaultWebSearchOperationTypePosi = -1;
            for (int i = 0; i < menuOperationEntityList.size(); i++) {
                MenuOperationEntity menuOperationEntity = menuOperationEntityList.get(i);
                needDividerEntityList.add(generateBottomSearchMenuOperationItem(menuOperationEntity));
                // Only the first entry whose type equals the configured default is recorded. The
                // cached default type is looked up again for each item until one matches.
                if (needDivider && defaultWebSearchOperationTypePosi == -1) {
                    String defaultWebSearchOperationType = BottomSearchMenuOperationTypeConfig.getBottomSearchMenuOperationTypeDefault(CacheManager.getInstance().getDefaultWebSearchType());
                    if (defaultWebSearchOperationType.equals(menuOperationEntity.operationType)) {
                        defaultWebSearchOperationTypePosi = i;
                    }
                }
            }

            if (needDivider) {
                // Example: types [A, B, C, D, E] with default C at index 2 become [C, A, B, D, E],
                // then [C, divider, A, B, D, E]; with no match, the divider still lands after A.
                // The cast holds because every element added so far is an operation item.
                if (defaultWebSearchOperationTypePosi >= 0) {
                    BottomSearchMenuOperationItem webSearchMenuWrapperEntity = (BottomSearchMenuOperationItem) needDividerEntityList.remove(defaultWebSearchOperationTypePosi);
                    needDividerEntityList.add(0, webSearchMenuWrapperEntity);
                }
                needDividerEntityList.add(1, new BottomSearchMenuDividerItem());
            }
        }
        return needDividerEntityList;
    }

}
