/*
 * Converts a parent vertex's children into items for a batch edge list and keeps two static caches
 * shared by every caller until cleared. One cache maps child ids to their last shown positions,
 * and the other is an ordered set of ids marked for removal. convertToLorsaLinOperationList fills
 * the position map as it builds items, and updateLorsaLinOperationMap writes positions from a
 * later list. checkLorsaLinOperationListChange compares a fresh list against that map to decide
 * whether anything moved, appeared or vanished.
 */
package com.selvotra.mind.module.edge.batch.operation.utils;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.utils.CommonConstants;
import com.selvotra.data.center.address.book.utils.AddressBookManager;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LorsaLinOperationListHelper {

    private static final String TAG = "LorsaLinOperationListHelper";

    /**
     * Maps each child id to its position in the last shown list. checkLorsaLinOperationListChange
     * reads it to detect additions, removals and reordering.
     */
    private static final ArrayMap<String, Integer> EDGE_BATCH_OPERATION_MAP = new ArrayMap<>();
    /**
     * Keeps insertion order and is handed out live by getLorsaLinOperationRemoveSet.
     */
    private static final Set<String> EDGE_BATCH_OPERATION_REMOVE_SET = new LinkedHashSet<>();

    private LorsaLinOperationListHelper() {
        //no instance
    }

    /**
     * 将数据中心的边列表数据转换为边批量操作界面显示所用的数据
     */
    public static List<LorsaLinOperationItem> convertToLorsaLinOperationList(VertexWrapperEntity vertexWrapperEntity) {
        // Records each child's position in EDGE_BATCH_OPERATION_MAP without clearing it first, so
        // entries from an earlier parent stay until clearLorsaLinOperationMap runs. A null or
        // empty childIdList gives an empty list and leaves the map as is.
        List<LorsaLinOperationItem> data = new ArrayList<>();
        List<String> childIdList = vertexWrapperEntity.childIdList;
        if (ObjectUtils.isNotEmpty(childIdList)) {
            // A one-element array lets the lambda advance the position counter, since captured
            // locals must be effectively final.
            int[] index = {0};
            Stream.of(childIdList).forEach(childId -> {
                // Every child id must resolve to an entity, because generateLorsaLinOperationItem
                // reads its fields without a null check.
                VertexWrapperEntity childVertexWrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(childId);
                LorsaLinOperationItem lorsaLinOperationItem = generateLorsaLinOperationItem(vertexWrapperEntity, childVertexWrapperEntity);
                data.add(lorsaLinOperationItem);
                // A repeated child id overwrites its earlier position: for children [a, b, a] the
                // map holds {a: 2, b: 1}, so the map has 2 entries against 3 items and the next
                // change check reports a change.
                EDGE_BATCH_OPERATION_MAP.put(childId, index[0]);
                index[0]++;
            });
        }
        return data;
    }

    /**
     * 构建边批量操作所用数据模型
     */
    private static LorsaLinOperationItem generateLorsaLinOperationItem(VertexWrapperEntity parent, VertexWrapperEntity child) {
        LorsaLinOperationItem lorsaLinOperationItem = new LorsaLinOperationItem();
        lorsaLinOperationItem.id = child.id;
        lorsaLinOperationItem.owner = child.owner;
        lorsaLinOperationItem.creator = child.creator;
        lorsaLinOperationItem.env = child.env;

        // child.name must not be null, since a StringBuilder built from a null String throws.
        StringBuilder nameBuilder = new StringBuilder(child.name);
        boolean hasForeignParent = VertexWrapperHelper.checkHasForeignParent(child, parent);

        // In debug builds, two hard-coded child names count as having a foreign parent whatever
        // the real check returned.
        if (CommonConstants.DEBUG) {
            if (child.name.equals("臭猪2") || child.name.equals("省份41")) {
                hasForeignParent = true;
            }
        }

        if (hasForeignParent) {
            // With a blank creator the item is still flagged as having a foreign parent, but only
            // a log line is written and no suffix is added.
            if (StringUtils.isBlank(child.creator)) {
                LogUtils.iTag(TAG, "generateLorsaLinOperationItem: vertexWrapperEntity=" + child);
            } else {
                // The creator id is looked up in the address book, and a blank name leaves the
                // item's name and suffix untouched.
                String remark = AddressBookManager.getInstance().getAddressBookNameById(child.creator);
                LogUtils.dTag(TAG, "generateLorsaLinOperationItem: remark=" + remark + " vertexWrapperEntity.creator=" + child.creator);

                if (CommonConstants.DEBUG) {
                    if (child.name.equals("臭猪2")) remark = "示例用户甲";
                    else if (child.name.equals("省份41")) remark = "示例用户乙";
                }

                if (!StringUtils.isBlank(remark)) {
                    // The suffix is kept on its own and also appended to the name, so the shown
                    // name becomes the child name followed by the formatted text.
                    String suffix = String.format(AppResUtils.getString(R.string.tips_donor_desc), remark);

                    LogUtils.wTag(TAG, "generateLorsaLinOperationItem: donorDesc=" + suffix);

                    lorsaLinOperationItem.suffix = suffix;
                    nameBuilder.append(suffix);
                }
            }
        }
        lorsaLinOperationItem.hasForeignParent = hasForeignParent;
        lorsaLinOperationItem.name = nameBuilder.toString();
        lorsaLinOperationItem.typ = child.typ;
        lorsaLinOperationItem.data = child.data;

        // In debug builds, two other hard-coded names get their data replaced by a JSON object
        // whose "g.flag" key holds a one-element list.
        if (CommonConstants.DEBUG) {
            if (child.name.equals("臭猪3") || child.name.equals("省份42")) {
                Map<String, List<String>> dataMap = new HashMap<>();
                List<String> delete_status = new ArrayList<>();
                delete_status.add("vertex_status_delete_test");
                dataMap.put("g.flag", delete_status);
                lorsaLinOperationItem.data = JSON.toJSONString(dataMap);
            }
        }

        lorsaLinOperationItem.sharedCount = child.sharedCount;
        lorsaLinOperationItem.donees = child.donees;
        lorsaLinOperationItem.version = child.version;
        lorsaLinOperationItem.createTime = child.createTime;
        lorsaLinOperationItem.updateTime = child.updateTime;
        lorsaLinOperationItem.sharedTime = child.sharedTime;
        // The list fields are assigned by reference, so the item and the child entity share the
        // same list objects.
        lorsaLinOperationItem.childIdList = child.childIdList;
        lorsaLinOperationItem.parentIdList = child.parentIdList;
        lorsaLinOperationItem.vertexUrls = child.vertexUrls;
        lorsaLinOperationItem.remark = child.remark;
        return lorsaLinOperationItem;
    }


    /**
     * 边批量操作列表更新时检查是否有数据变动
     *
     * @return true 列表有变更 false 列表没有变更
     */
    public static boolean checkLorsaLinOperationListChange(List<MultiItemEntity> data) {
        // A size difference alone counts as a change. Otherwise each position is checked: with the
        // map {a: 0, b: 1}, the list [b, a] fails at index 0 because b maps to 1.
        boolean changed = data.size() != EDGE_BATCH_OPERATION_MAP.size();
        if (!changed) {
            for (int i = 0; i < data.size(); i++) {
                // Every element must be an LorsaLinOperationItem, or the cast throws
                // ClassCastException.
                LorsaLinOperationItem item = (LorsaLinOperationItem) data.get(i);
                Integer index = EDGE_BATCH_OPERATION_MAP.get(item.id);
                // A null index means the id was never recorded. Otherwise the Integer is unboxed
                // and compared with the current position.
                if (index == null || index != i) {
                    changed = true;
                    break;
                }
            }
        }
        return changed;
    }

    /**
     * 更新缓存列表
     */
    public static void updateLorsaLinOperationMap(List<MultiItemEntity> data) {
        // Ids missing from the new list keep their old entries unless they are expunged or
        // cleared, and such leftovers make the next size comparison report a change.
        if (ObjectUtils.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                LorsaLinOperationItem item = (LorsaLinOperationItem) data.get(i);
                EDGE_BATCH_OPERATION_MAP.put(item.id, i);
            }
        }
    }

    /**
     * Removing one id does not shift the stored positions of the others, so later items keep their
     * old indexes until the map is updated again.
     */
    public static void expungeLorsaLinOperationMap(String vertexId) {
        if (EDGE_BATCH_OPERATION_MAP.containsKey(vertexId)) {
            EDGE_BATCH_OPERATION_MAP.remove(vertexId);
        }
    }

    public static void clearLorsaLinOperationMap(){
        EDGE_BATCH_OPERATION_MAP.clear();
    }

    /**
     * Adding an id that is already present leaves the set and its order unchanged.
     */
    public static void updateLorsaLinOperationRemoveSet(String vertexId) {
        if (!EDGE_BATCH_OPERATION_REMOVE_SET.contains(vertexId)) {
            EDGE_BATCH_OPERATION_REMOVE_SET.add(vertexId);
        }
    }

    public static void expungeLorsaLinOperationRemoveSet(String vertexId) {
        if (EDGE_BATCH_OPERATION_REMOVE_SET.contains(vertexId)) {
            EDGE_BATCH_OPERATION_REMOVE_SET.remove(vertexId);
        }
    }

    public static Set<String> getLorsaLinOperationRemoveSet(){
        return EDGE_BATCH_OPERATION_REMOVE_SET;
    }

    public static void clearLorsaLinOperationRemoveSet() {
        EDGE_BATCH_OPERATION_REMOVE_SET.clear();
    }

}
