/*
 * Turns menu operation entities into bottom search menu rows, making one operation item per entity
 * with its type, name and icon copied. With moveSelectedToTop set, the entry matching the cached
 * default web search moves to the front and a divider becomes the second row.
 */
package app.menu.bottom.popup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuDividerItem;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuOperationItem;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;

import app.cache.disk.CacheManager;
import app.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomSearchItemConverter {

    public static List<MultiItemEntity> buildItems(List<MenuOperationEntity> list,
        boolean moveSelectedToTop) {
        ArrayList<MultiItemEntity> items = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            int defaultIndex = -1;
            for (int i = 0; i < list.size(); ++i) {
                MenuOperationEntity entity = list.get(i);
                BottomSearchMenuOperationItem item = new BottomSearchMenuOperationItem();
                item.operationType = entity.operationType;
                item.operationName = entity.operationName;
                item.iconId = entity.iconId;
                items.add(item);
                // The cached default is an index key that SearchOperationRegistry maps to a type,
                // and only the first match is kept.
                if (moveSelectedToTop && defaultIndex == -1 &&
                        SearchOperationRegistry.typeForIndex(
                            CacheManager.getInstance().getDefaultWebSearchType()).equals(
                            entity.operationType)) {
                    defaultIndex = i;
                }
            }
            if (moveSelectedToTop) {
                // the default search operation goes first, followed by a divider
                if (defaultIndex >= 0) {
                    items.add(0, items.remove(defaultIndex));
                }
                // Index 1 always exists because the list is non-empty; with no match, the divider
                // still follows the first entity.
                items.add(1, new BottomSearchMenuDividerItem());
            }
        }
        return items;
    }

}
