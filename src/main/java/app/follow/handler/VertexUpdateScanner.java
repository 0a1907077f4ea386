/*
 * Scans the follow screen's rows for one changed vertex id and records which rows need refreshing.
 * Rows whose own id matches go into updatedItems; rows that list the id among their child ids or
 * note child ids go into changedItems, after the matching child wrapper is loaded and cached under
 * the row's group key. Both maps are keyed by row index and filled in place, so the caller reads
 * them after the scan. Every matched row also has its wrapper's update time set to the current
 * time.
 */
package app.follow.handler;

import android.util.ArrayMap;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;
import com.selvotra.mind.module.main.follow.view.MainFollowFragment;

import app.util2.CollectionUtils;
import app.util2.ListUtils;
import app.vertex.cache.VertexHelper;
import com.annimon.stream.function.Consumer;

import java.util.List;

public final class VertexUpdateScanner implements Consumer {
    public final MainFollowFragment fragment;
    /**
     * Receives rows whose own id equals the scanned id, keyed by row index.
     */
    public final ArrayMap updatedItems;
    /**
     * Receives rows that contain the scanned id as a child or note child, keyed by row index.
     */
    public final ArrayMap changedItems;

    @Override
    public final void accept(Object obj) {
        MainFollowFragment mainFollowFragment = this.fragment;
        ArrayMap arrayMap = this.updatedItems;
        ArrayMap arrayMap2 = this.changedItems;
        String str = (String) obj;
        // Rows that are not MainFollowItem, such as a header, are skipped.
        for (int i = 0; i < mainFollowFragment.itemList.size(); i++) {
            MultiItemEntity multiItemEntity = mainFollowFragment.itemList.get(i);
            if (multiItemEntity instanceof MainFollowItem) {
                MainFollowItem mainFollowItem = (MainFollowItem) multiItemEntity;
                // A direct match is not checked for children, so one row lands in only one of the
                // two maps.
                if (mainFollowItem.id.equals(str)) {
                    mainFollowItem.vertexWrapperEntity.updateTime = System.currentTimeMillis();
                    arrayMap.put(i, mainFollowItem);
                } else {
                    List<String> list = mainFollowItem.vertexWrapperEntity.childIdList;
                    String resolveGroupKey = VertexHelper.resolveGroupKey(mainFollowItem.vertexWrapperEntity);
                    if (CollectionUtils.isNotEmpty(list)) {
                        // The child id must appear in the list; a negative index means it does
                        // not.
                        int index = ListUtils.indexOfString(list, str);
                        if (index >= 0) {
                            // The child wrapper is loaded or created and stored in the cache under
                            // the parent's group key before the row is marked changed.
                            VertexHelper.cacheWrapper(resolveGroupKey, VertexHelper.loadOrCreateWrapper(resolveGroupKey, list.get(index), false));
                            mainFollowItem.vertexWrapperEntity.updateTime = System.currentTimeMillis();
                            arrayMap2.put(i, mainFollowItem);
                        }
                    }
                    // Checked even when the child list already matched; a second match puts the
                    // same index again and overwrites the same map entry.
                    List<String> list2 = mainFollowItem.vertexWrapperEntity.noteChildIdList;
                    if (CollectionUtils.isNotEmpty(list2)) {
                        int index2 = ListUtils.indexOfString(list2, str);
                        if (index2 >= 0) {
                            VertexHelper.cacheWrapper(resolveGroupKey, VertexHelper.loadOrCreateWrapper(resolveGroupKey, list2.get(index2), false));
                            mainFollowItem.vertexWrapperEntity.updateTime = System.currentTimeMillis();
                            arrayMap2.put(i, mainFollowItem);
                        }
                    }
                }
            }
        }
    }

    public VertexUpdateScanner(MainFollowFragment mainFollowFragment, ArrayMap arrayMap, ArrayMap arrayMap2) {
        this.fragment = mainFollowFragment;
        this.updatedItems = arrayMap;
        this.changedItems = arrayMap2;
    }
}
