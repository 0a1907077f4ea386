/*
 * Caches a page tree parsed from a JSON response, indexed by node name. loadTree parses the JSON
 * with fastjson and collectVisibleNodes walks the tree depth first. For each visible node with
 * children, it sorts those children by nodeOrder and records the visible ones and their names.
 * getTreeNodes and getVisibleNames then look pages up in those two maps, which are shared through
 * the getInstance singleton.
 */
package app.tree.cache;

import android.util.Log;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.dynamic.model.entity.CommonTreeNode;
import com.selvotra.data.center.dynamic.model.entity.GetTreeResponseEntity;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreeCache {

  //Map缓存，Key为节点Name，Value为该节点的可见子节点
  public Map<String, List<CommonTreeNode<String>>> treeNodesByName = new HashMap<>();

  //Map缓存，Key为节点Name，Value为可见子节点的Name
  public Map<String, List<String>> visibleNamesByName = new HashMap<>();

  public static volatile TreeCache instance = null;

  /**
   * Double-checked locking on the volatile field. The outer check skips the lock once an instance
   * exists, and the inner check stops two racing threads from each creating one.
   */
  public static TreeCache getInstance() {
    if (instance == null) {
      synchronized (TreeCache.class) {
        if (instance == null) {
          instance = new TreeCache();
        }
      }
    }
    return instance;
  }

  /**
   * Entries are added to the existing maps and never cleared. A second load overwrites names that
   * appear in the new tree and keeps names that appear only in earlier trees.
   */
  public void loadTree(String resultJSON) {
    CommonResponse<CommonResponseBody<GetTreeResponseEntity<CommonTreeNode<String>>>> stuCommonResponse = JSON.parseObject(
            resultJSON, new TypeReference<CommonResponse<CommonResponseBody<GetTreeResponseEntity<CommonTreeNode<String>>>>>() {

            });
    // A null response, null data or null entity all give null, and then, as with a null root, the
    // maps are left untouched.
    GetTreeResponseEntity<CommonTreeNode<String>> treeResponse =
            stuCommonResponse == null || stuCommonResponse.data == null ? null : stuCommonResponse.data.entity;

    if (treeResponse != null && treeResponse.root != null) {
      collectVisibleNodes(treeResponse.root, treeNodesByName, visibleNamesByName);
    }

    LogUtils.log(Log.WARN, null, visibleNamesByName);
  }

  public final void collectVisibleNodes(CommonTreeNode<String> node, Map<String, List<CommonTreeNode<String>>> outStringListMap,
                                   Map<String, List<String>> outStringListMapName) {
    // Nodes with null or empty children return with no entry. So a visible leaf never appears as a
    // key, and lookups for it return null.
    if (node == null || node.children == null || node.children.size() <= 0) {
      return;
    }
    //按nodeOrder对孩子节点进行排序
    Collections.sort(node.children, new Comparator() {
      @Override public int compare(Object o1, Object o2) {
        CommonTreeNode<String> n1 = (CommonTreeNode<String>) o1;
        CommonTreeNode<String> n2 = (CommonTreeNode<String>) o2;
        // Subtraction sorts by ascending nodeOrder; for example, orders 3 and 1 give 2, so the
        // node with order 1 comes first. The sort reorders node.children in place, which changes
        // the parsed tree itself.
        return n1.nodeOrder - n2.nodeOrder;
      }
    });
    ArrayList<CommonTreeNode<String>> stringList = new ArrayList<>();
    ArrayList<String> stringName = new ArrayList<>();
    // Recursion happens for every child, visible or hidden, so visible nodes inside a hidden
    // child's subtree still get their own entries.
    for (int i = 0; i < node.children.size(); i++) {
      CommonTreeNode<String> child = node.children.get(i);
      if (child.visible) {
        stringList.add(child);
        stringName.add(child.nodeName);
      }
      collectVisibleNodes(child, outStringListMap, outStringListMapName);
    }
    // Only visible parents are stored, and each parent is stored after its descendants. If two
    // visible nodes share a nodeName, the one stored last replaces the earlier entry.
    if (node.visible) {
      outStringListMap.put(node.nodeName, stringList);
      outStringListMapName.put(node.nodeName, stringName);
    }
  }

  /**
   * Returns null both before anything is loaded and when pageName has no entry. A stored list may
   * be empty if every child of that node is hidden.
   */
  public List<String> getVisibleNames(String pageName) {
    if (AppUtils.CollectionUtils.isMapEmpty(visibleNamesByName)) {
      return null;
    }

    return visibleNamesByName.get(pageName);
  }

  /**
   * Same lookup rules as getVisibleNames, but it returns the child nodes themselves, in nodeOrder
   * order.
   */
  public List<CommonTreeNode<String>> getTreeNodes(String pageName) {
    if (AppUtils.CollectionUtils.isMapEmpty(treeNodesByName)) {
      return null;
    }

    return treeNodesByName.get(pageName);
  }
}
