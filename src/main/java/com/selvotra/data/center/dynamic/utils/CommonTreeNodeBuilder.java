/*
 * Turns a tree response into two lookup tables keyed by parent nodeName: one holds visible child
 * nodes and the other holds their names, both ordered by nodeOrder. A single shared instance keeps
 * the tables. build fills them by walking the tree depth-first from the root, the getters read
 * them, and clear empties them. build only adds to what is already stored, so keys from an earlier
 * tree stay until clear is called.
 */
package com.selvotra.data.center.dynamic.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.dynamic.model.entity.CommonTreeNode;
import com.selvotra.data.center.dynamic.model.entity.GetTreeResponseEntity;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonTreeNodeBuilder {
    /**
     * Lazily created shared instance, volatile so the double-checked locking in getInstance gives
     * other threads a fully constructed object.
     */
    private static volatile CommonTreeNodeBuilder treeNodeBuilder;
    /**
     * 数据构建结果1：这是一个Map，Key是上级nodeName， Value是下级子节点列表。
     * NOTICE: Value是列表，里面会 sort 排序。 所以， mNodeChildrenMap中的每一个CommonTreeNode对象均要一直带着，也要递归构建它包括其所带有的子节点列表。
     */
    private Map<String, List<CommonTreeNode<String>>> mNodeChildrenMap = new HashMap<>();
    /**
     * 数据构建结果2：这是一个Map，Key是上级nodeName， Value是下级子节点nodeName列表。
     */
    private Map<String, List<String>> mNodeChildNameListMap = new HashMap<>();

    private CommonTreeNodeBuilder() {
    }

    public static CommonTreeNodeBuilder getInstance() {
        if (treeNodeBuilder == null) {
            synchronized (CommonTreeNodeBuilder.class) {
                // The second check runs under the lock, so two callers racing past the first check
                // still create only one instance.
                if (treeNodeBuilder == null) {
                    treeNodeBuilder = new CommonTreeNodeBuilder();
                }
            }
        }
        return treeNodeBuilder;
    }

    /**
     * 完成数据构建
     */
    public void build(String treeResponse) {
        // A TypeReference keeps the nested generic types during parsing. The method then unwraps
        // data and entity and passes the result to the entity overload.
        CommonResponse<CommonResponseBody<GetTreeResponseEntity<CommonTreeNode<String>>>> responseBody = JSON.parseObject(treeResponse, new TypeReference<CommonResponse<CommonResponseBody<GetTreeResponseEntity<CommonTreeNode<String>>>>>() {
        });
        CommonResponseBody<GetTreeResponseEntity<CommonTreeNode<String>>> body = responseBody.data;
        GetTreeResponseEntity<CommonTreeNode<String>> treeResponseEntity = body.entity;
        build(treeResponseEntity);
        LogUtils.w(mNodeChildNameListMap);
    }

    /**
     * 完成数据构建
     */
    public void build(GetTreeResponseEntity<CommonTreeNode<String>> treeResponseEntity) {
        // A null entity leaves both tables untouched.
        if (treeResponseEntity != null) {
            CommonTreeNode<String> root = treeResponseEntity.root;
            buildChildren(root, mNodeChildrenMap, mNodeChildNameListMap);
        }
    }

    /**
     * 构建单个节点以及它的下级所有孩子节点
     */
    private void buildChildren(CommonTreeNode<String> parent, Map<String, List<CommonTreeNode<String>>> childrenMap, Map<String, List<String>> childNameListMap) {
        if (parent != null) {
            List<CommonTreeNode<String>> children = parent.children;
            // A node with no children gets no entry, so looking up a leaf's name returns null, not
            // an empty list.
            if (children != null && children.size() > 0) {
                class NodeOrderComparator implements Comparator<CommonTreeNode<String>> {
                    @Override
                    public int compare(CommonTreeNode<String> first, CommonTreeNode<String> second) {
                        return first.nodeOrder - second.nodeOrder;
                    }
                }
                // Sorts parent.children in place, so the tree's own list is reordered too. Orders
                // 3, 1, 2 become 1, 2, 3.
                Collections.sort(children, new NodeOrderComparator());
                List<CommonTreeNode<String>> childList = new ArrayList<>();
                List<String> childNameList = new ArrayList<>();
                // Invisible children are left out of this parent's lists but are still recursed
                // into. Example: a visible root with A (order 2, visible), B (order 1, invisible)
                // and C (order 3, visible) sorts to B, A, C and stores [A, C] and ["A", "C"] under
                // the root's name. B's subtree is still walked, but B gets no entry.
                for (int i = 0; i < children.size(); i++) {
                    CommonTreeNode<String> entity = children.get(i);
                    if (entity.visible) {
                        childList.add(entity);
                        childNameList.add(entity.nodeName);
                    }
                    buildChildren(entity, childrenMap, childNameListMap);
                }
                // Only a visible parent records its lists. A later node with the same nodeName
                // replaces the earlier entry.
                if (parent.visible) {
                    childrenMap.put(parent.nodeName, childList);
                    childNameListMap.put(parent.nodeName, childNameList);
                }
            }
        }
    }

    /**
     * 完全清空
     */
    public void clear() {
        clearNodeChildrenMap();
        clearNodeChildNameListMap();
    }

    private void clearNodeChildrenMap() {
        // Each stored list is emptied before the map is cleared. The getters hand out these same
        // list objects, so lists returned earlier become empty too.
        for (Map.Entry<String, List<CommonTreeNode<String>>> entry : mNodeChildrenMap.entrySet()) {
            entry.getValue().clear();
        }
        mNodeChildrenMap.clear();
    }

    private void clearNodeChildNameListMap() {
        for (Map.Entry<String, List<String>> entry : mNodeChildNameListMap.entrySet()) {
            entry.getValue().clear();
        }
        mNodeChildNameListMap.clear();
    }

    /**
     * 根据上级nodeName，查询它的所有孩子节点。
     * mNodeChildrenMap
     */
    public List<CommonTreeNode<String>> getChildrenByParentNodeName(String parentNodeName) {
        // Returns null when ObjectUtils finds the table empty and also when the name has no entry.
        // A non-null result is the stored list itself, so changing it changes the table.
        if (ObjectUtils.isEmpty(mNodeChildrenMap)) {
            return null;
        }
        return mNodeChildrenMap.get(parentNodeName);
    }

    /**
     * 根据上级nodeName，查询它的所有孩子节点名字。
     * mNodeChildNameListMap
     */
    public List<String> getChildNameListByParentNodeName(String parentNodeName) {
        // Same lookup rules as getChildrenByParentNodeName, applied to the name table.
        if (ObjectUtils.isEmpty(mNodeChildNameListMap)) {
            return null;
        }
        return mNodeChildNameListMap.get(parentNodeName);
    }
}
