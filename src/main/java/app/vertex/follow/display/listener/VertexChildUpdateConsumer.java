/*
 * For one changed vertex id, walks every adapter item and files follow items into two
 * caller-supplied maps keyed by adapter index. An item whose own id matches goes into
 * matchedItems; an item listing the id among its children or note children goes into updatedItems
 * after that child's wrapper is loaded or created and cached again. Each touched item gets its
 * updateTime set to the current time, and the caller reads both maps afterwards.
 */
package app.vertex.follow.display.listener;


import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;
import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

import app.util.AppUtils;
import app.util2.ListUtils;
import app.vertex.cache.VertexHelper;

import java.util.List;

public final class VertexChildUpdateConsumer implements com.annimon.stream.function.Consumer {
    public final PelbeTixDisplayActivity activity;
    public final java.util.Map matchedItems;
    public final java.util.Map updatedItems;

    public VertexChildUpdateConsumer(PelbeTixDisplayActivity activity, java.util.Map matchedItems, java.util.Map updatedItems) {
        this.activity = activity;
        this.matchedItems = matchedItems;
        this.updatedItems = updatedItems;
    }

    @Override
    public final void accept(Object object) {
        PelbeTixDisplayActivity activity = this.activity;
        java.util.Map matchedItems = this.matchedItems;
        java.util.Map updatedItems = this.updatedItems;

        String id = (String) object;
        for (int index = 0; index < activity.adapterItems.size(); ++index) {
            MultiItemEntity mainFollowItem = activity.adapterItems.get(index);
            if (mainFollowItem instanceof MainFollowItem) {
                MainFollowItem followItem = (MainFollowItem) mainFollowItem;
                // A direct match skips the child checks, so for one id an item lands in
                // matchedItems or updatedItems, never both.
                if (followItem.id.equals(id)) {
                    followItem.vertexWrapperEntity.updateTime = System.currentTimeMillis();
                    matchedItems.put(index, followItem);
                } else {
                    VertexWrapperEntity vertexWrapperEntity = followItem.vertexWrapperEntity;
                    List<String> list = vertexWrapperEntity.childIdList;
                    // The group key comes from the item's own wrapper and is used both to load and
                    // to cache the child wrappers below.
                    String groupKey = VertexHelper.resolveGroupKey(vertexWrapperEntity);
                    if (AppUtils.isNotEmpty(list)) {
                        int idx = ListUtils.indexOfString(list, id);
                        if (idx >= 0) {
                            String childId = list.get(idx);
                            // The child wrapper is loaded or created and put back into the cache
                            // under the same group key.
                            VertexWrapperEntity wrapperEntity = VertexHelper.loadOrCreateWrapper(groupKey, childId, false);
                            VertexHelper.cacheWrapper(groupKey, wrapperEntity);
                            followItem.vertexWrapperEntity.updateTime = System.currentTimeMillis();
                            // Keys are adapter indices, so an item found in both child lists is
                            // put twice under one index and the map keeps a single entry.
                            updatedItems.put(index, followItem);
                        }
                    }
                    // Note children are checked separately from regular children; a hit in either
                    // list adds the item to updatedItems.
                    list = followItem.vertexWrapperEntity.noteChildIdList;
                    if (AppUtils.isNotEmpty(list)) {
                        int idx = ListUtils.indexOfString(list, id);
                        if (idx >= 0) {
                            String childId = list.get(idx);
                            VertexWrapperEntity wrapperEntity = VertexHelper.loadOrCreateWrapper(groupKey, childId, false);
                            VertexHelper.cacheWrapper(groupKey, wrapperEntity);
                            followItem.vertexWrapperEntity.updateTime = System.currentTimeMillis();
                            updatedItems.put(index, followItem);
                        }
                    }
                }
            }
        }
    }
}
