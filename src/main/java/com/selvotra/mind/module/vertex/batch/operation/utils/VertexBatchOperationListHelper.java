/*
 * Turns wrapped vertex entities into list items for the batch-operation screen. While building the
 * list, it records each item's index by vertex ID in one static map that all callers share.
 * checkVertexBatchOperationListChange later compares a displayed list against that map. Conversion
 * only adds or overwrites entries, so clearing the map before a new conversion keeps stale IDs
 * from making the size check report a change.
 */
package com.selvotra.mind.module.vertex.batch.operation.utils;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.utils.CommonConstants;
import com.selvotra.data.center.address.book.utils.AddressBookManager;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.batch.operation.model.entity.VertexBatchOperationItem;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 节点批量操作列表数据帮助类
 */
public class VertexBatchOperationListHelper {

    private static final String TAG = "VertexBatchOperationListHelper";

    /**
     * 顶点批量操作Map,Key为节点ID,Value为索引位置
     */
    private static final ArrayMap<String, Integer> VERTEX_BATCH_OPERATION_MAP = new ArrayMap<>();

    private VertexBatchOperationListHelper() {

    }

    /**
     * 把节点数据集合转换成节点批量操作数据集合
     *
     */
    public static List<VertexBatchOperationItem> convertToVertexBatchOperationList(List<VertexWrapperEntity> vertexWrapperEntityList) {
        // When the input fails the isNotEmpty check, an empty list is returned and the map is not
        // touched.
        List<VertexBatchOperationItem> vertexBatchOperationItemList = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(vertexWrapperEntityList)) {
            // A one-element array acts as a mutable counter because the lambda may only capture
            // effectively final locals. It holds the index the current item gets in the result
            // list.
            final int[] vertexBatchOperationItemPosition = {0};

            Stream.of(vertexWrapperEntityList).forEach(vertexWrapperEntity -> {
                VertexBatchOperationItem vertexBatchOperationItem = generateVertexBatchOperationItem(vertexWrapperEntity);
                vertexBatchOperationItemList.add(vertexBatchOperationItem);
                // With input IDs A, B, C the map gains A→0, B→1, C→2. A repeated ID keeps only its
                // last index, so the map can end up smaller than the list.
                VERTEX_BATCH_OPERATION_MAP.put(vertexWrapperEntity.id, vertexBatchOperationItemPosition[0]);
                vertexBatchOperationItemPosition[0]++;
            });
        }
        return vertexBatchOperationItemList;
    }

    /**
     * 生成节点批量操作数据Item
     */
    private static VertexBatchOperationItem generateVertexBatchOperationItem(final VertexWrapperEntity vertexWrapperEntity) {
        VertexBatchOperationItem vertexBatchOperationItem = new VertexBatchOperationItem();
        // 设置VertexBatchOperationItem的基本信息
        vertexBatchOperationItem.id = vertexWrapperEntity.id;
        vertexBatchOperationItem.owner = vertexWrapperEntity.owner;
        vertexBatchOperationItem.creator = vertexWrapperEntity.creator;
        vertexBatchOperationItem.env = vertexWrapperEntity.env;
        // The name starts as the wrapper's name and gets the donor description appended when a
        // remark is found, so name and suffix end with the same text.
        StringBuilder nameBuilder = new StringBuilder(vertexWrapperEntity.name);

        boolean hasForeignParent = VertexWrapperHelper.checkHasForeignParent(vertexWrapperEntity);
        // In DEBUG builds, two fixed vertex names are forced to count as having a foreign parent.
        if (CommonConstants.DEBUG) {
            if (vertexWrapperEntity.name.equals("臭猪2") || vertexWrapperEntity.name.equals("省份41")) {
                hasForeignParent = true;
            }
        }

        if (hasForeignParent) {
            // 有外部父节点
            if (StringUtils.isBlank(vertexWrapperEntity.creator)) {
                // With no creator there is nobody to look up, so only a log line is written and
                // the name stays plain.
                LogUtils.iTag(TAG, "generateVertexBatchOperationItem: vertexWrapperEntity=" + vertexWrapperEntity);
            } else {
                // 获取备注
                String remark = AddressBookManager.getInstance().getAddressBookNameById(vertexWrapperEntity.creator);
                LogUtils.dTag(TAG, "generateVertexBatchOperationItem: remark=" + remark + " vertexWrapperEntity.creator=" + vertexWrapperEntity.creator);
                if (CommonConstants.DEBUG) {
                    if (vertexWrapperEntity.name.equals("臭猪2")) {
                        remark = "黄教主";
                    } else if (vertexWrapperEntity.name.equals("省份41")) {
                        remark = "狗不理";
                    }
                }
                // A blank address book name adds no suffix: suffix stays unset and the name is
                // unchanged.
                if (!StringUtils.isBlank(remark)) {
                    // 获取捐赠描述
                    String donorDesc = String.format(AppResUtils.getString(R.string.tips_donor_desc), remark);
                    LogUtils.wTag(TAG, "generateVertexBatchOperationItem: donorDesc=" + donorDesc);
                    // 设置捐赠描述
                    vertexBatchOperationItem.suffix = donorDesc;
                    nameBuilder.append(donorDesc);
                }
            }
        }

        vertexBatchOperationItem.hasForeignParent = hasForeignParent;
        vertexBatchOperationItem.name = nameBuilder.toString();
        vertexBatchOperationItem.typ = vertexWrapperEntity.typ;
        vertexBatchOperationItem.data = vertexWrapperEntity.data;

        // In DEBUG builds, two other fixed names get their data replaced by a JSON object that
        // maps g.flag to a one-element list.
        if (CommonConstants.DEBUG) {
            if (vertexWrapperEntity.name.equals("臭猪3") || vertexWrapperEntity.name.equals("省份42")) {
                Map<String, List<String>> dataMap = new HashMap<>();
                List<String> flagList = new ArrayList<>();
                flagList.add("vertex_status_delete_test");
                dataMap.put("g.flag", flagList);
                vertexBatchOperationItem.data = JSON.toJSONString(dataMap);
            }
        }

        vertexBatchOperationItem.sharedCount = vertexWrapperEntity.sharedCount;
        vertexBatchOperationItem.donees = vertexWrapperEntity.donees;
        vertexBatchOperationItem.version = vertexWrapperEntity.version;
        vertexBatchOperationItem.createTime = vertexWrapperEntity.createTime;
        vertexBatchOperationItem.updateTime = vertexWrapperEntity.updateTime;
        vertexBatchOperationItem.sharedTime = vertexWrapperEntity.sharedTime;
        vertexBatchOperationItem.childIdList = vertexWrapperEntity.childIdList;
        vertexBatchOperationItem.parentIdList = vertexWrapperEntity.parentIdList;
        vertexBatchOperationItem.vertexUrls = vertexWrapperEntity.vertexUrls;
        vertexBatchOperationItem.remark = vertexWrapperEntity.remark;
        return vertexBatchOperationItem;
    }

    /**
     * 检查节点批量操作数据列表是否发生变化
     */
    public static boolean checkVertexBatchOperationListChange(List<MultiItemEntity> vertexBatchOperationItemList) {
        // The list counts as changed when its size differs from the map's, or when any item's ID
        // is missing from the map or maps to another index. For example, the map A→0, B→1 against
        // the list [B, A] gives B at 0 instead of 1, so the result is true.
        boolean vertexBatchOperationListChanged = vertexBatchOperationItemList.size() != VERTEX_BATCH_OPERATION_MAP.size();
        if (!vertexBatchOperationListChanged) {
            for (int i = 0; i < vertexBatchOperationItemList.size(); i++) {
                // Every entry must be a VertexBatchOperationItem; any other MultiItemEntity type
                // throws ClassCastException here.
                VertexBatchOperationItem vertexBatchOperationItem = (VertexBatchOperationItem) vertexBatchOperationItemList.get(i);
                Integer currentPosition = VERTEX_BATCH_OPERATION_MAP.get(vertexBatchOperationItem.id);
                // The null test comes first because currentPosition != i unboxes the Integer,
                // which would throw for an unknown ID.
                if (currentPosition == null || currentPosition != i) {
                    vertexBatchOperationListChanged = true;
                    break;
                }
            }
        }
        return vertexBatchOperationListChanged;
    }

    /**
     * 清除VERTEX_BATCH_OPERATION_MAP缓存
     */
    public static void clearVertexBatchOperationMap() {
        // After clearing, a check against any non-empty list returns true because the sizes
        // differ; an empty list gives false.
        VERTEX_BATCH_OPERATION_MAP.clear();
    }
}
