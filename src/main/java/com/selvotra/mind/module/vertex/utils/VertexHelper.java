/*
 * Answers status questions about vertices shown in two operation lists, LorsaLinOperationItem and
 * VertexBatchOperationItem, and builds readable name chains. Each status check comes as a pair of
 * overloads with the same logic for the two item types. Favorite status goes by name through
 * VertexWrapperHelper. The foreign-parent check resolves each parent id through
 * VertexWrapperHelper and compares creators and owners with the uid cached by TokenManager. The
 * not-exist check parses the item's JSON data. The chain builders join purified names with " . ",
 * placing a leaf's subitems between round-bracket separators. The last method prefixes replacement
 * text around the percent separator.
 */
package com.selvotra.mind.module.vertex.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.user.utils.TokenManager;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;
import com.selvotra.mind.module.utils.ClickableSpanHelper;
import com.selvotra.mind.module.vertex.batch.operation.model.entity.VertexBatchOperationItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.List;
import java.util.Map;

public class VertexHelper {
    private static final String TAG = VertexHelper.class.getSimpleName();


    private VertexHelper() {
    }

    /**
     * Favorite status depends on the item's name alone; a null item is never a favorite.
     */
    public static boolean checkIsFavorite(LorsaLinOperationItem lorsaLinOperationItem) {
        boolean isFavorite = false;
        if (lorsaLinOperationItem != null) {
            String vertexName = lorsaLinOperationItem.name;
            isFavorite = VertexWrapperHelper.checkIsFavorite(vertexName);
        }
        return isFavorite;
    }

    /**
     * Same rule for batch items.
     */
    public static boolean checkIsFavorite(VertexBatchOperationItem vertexBatchOperationItem) {
        boolean isFavorite = false;
        if (vertexBatchOperationItem != null) {
            String vertexName = vertexBatchOperationItem.name;
            isFavorite = VertexWrapperHelper.checkIsFavorite(vertexName);
        }
        return isFavorite;
    }

    /**
     * A parent is foreign when someone other than this vertex's creator created it but the current
     * user owns it. Example: a parent created by A and owned by U, a vertex created by B, and
     * cached uid U give true; if the vertex was created by A the result is false. A null parent,
     * or one without a creator, is logged as an error and counts as not foreign.
     */
    private static boolean checkHasForeignParent(LorsaLinOperationItem lorsaLinOperationItem, VertexWrapperEntity parentVertexWrapperEntity) {
        boolean hasForeignParent = false;
        if (parentVertexWrapperEntity != null && parentVertexWrapperEntity.creator != null) {
            String parentCreatorId = parentVertexWrapperEntity.creator;
            String vertexCreatorId = lorsaLinOperationItem.creator;
            String parentVertexOwnerId = parentVertexWrapperEntity.owner;
            // The current user's id is read from TokenManager's cache on every call.
            String currentUserId = TokenManager.getInstance().loadUidFromCache();
            LogUtils.vTag(TAG, "checkHasForeignParent: parentVertexWrapperEntity.creator=" + parentCreatorId
                    + " lorsaLinOperationItem.creator=" + vertexCreatorId
                    + " parentVertexWrapperEntity.owner=" + parentVertexOwnerId
                    + " uid=" + currentUserId);
            boolean isParentVertexCreator = parentCreatorId.equals(vertexCreatorId);
            hasForeignParent = (!isParentVertexCreator && parentVertexOwnerId.equals(currentUserId));
        } else {
            LogUtils.eTag(TAG, "checkHasForeignParent: parentVertexWrapperEntity=" + parentVertexWrapperEntity);
        }

        return hasForeignParent;
    }

    /**
     * Same rule as the overload above, reading the creator from the batch item.
     */
    private static boolean checkHasForeignParent(VertexBatchOperationItem vertexBatchOperationItem, VertexWrapperEntity parentVertexWrapperEntity) {
        boolean hasForeignParent = false;
        if (parentVertexWrapperEntity != null && parentVertexWrapperEntity.creator != null) {
            String parentCreatorId = parentVertexWrapperEntity.creator;
            String vertexCreatorId = vertexBatchOperationItem.creator;
            String parentVertexOwnerId = parentVertexWrapperEntity.owner;
            String currentUserId = TokenManager.getInstance().loadUidFromCache();
            LogUtils.vTag(TAG, "checkHasForeignParent: parentVertexWrapperEntity.creator=" + parentCreatorId
                    + " vertexBatchOperationItem.creator=" + vertexCreatorId
                    + " parentVertexWrapperEntity.owner=" + parentVertexOwnerId
                    + " uid=" + currentUserId);
            boolean isParentVertexCreator = parentCreatorId.equals(vertexCreatorId);
            hasForeignParent = (!isParentVertexCreator && parentVertexOwnerId.equals(currentUserId));
        } else {
            LogUtils.eTag(TAG, "checkHasForeignParent: parentVertexWrapperEntity=" + parentVertexWrapperEntity);
        }

        return hasForeignParent;
    }

    /**
     * Resolves each parent id and stops at the first foreign parent. A null or empty list gives
     * false, and ids that resolve to null only add an error log.
     */
    private static boolean checkHasForeignParentAdvanced(LorsaLinOperationItem lorsaLinOperationItem, List<String> parentIdList) {
        boolean isRootVertexContainedInFavorites = false;

        if (ObjectUtils.isNotEmpty(parentIdList)) {
            for (String parentId : parentIdList) {
                VertexWrapperEntity parentVertexWrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(parentId);
                boolean hasForeignParent = checkHasForeignParent(lorsaLinOperationItem, parentVertexWrapperEntity);
                if (hasForeignParent) {
                    isRootVertexContainedInFavorites = true;
                    break;
                }
            }
        }

        return isRootVertexContainedInFavorites;
    }

    /**
     * Same loop as above for batch items.
     */
    private static boolean checkHasForeignParentAdvanced(VertexBatchOperationItem vertexBatchOperationItem, List<String> parentIdList) {
        boolean isRootVertexContainedInFavorites = false;

        if (ObjectUtils.isNotEmpty(parentIdList)) {
            for (String parentId : parentIdList) {
                VertexWrapperEntity parentVertexWrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(parentId);
                boolean hasForeignParent = checkHasForeignParent(vertexBatchOperationItem, parentVertexWrapperEntity);
                if (hasForeignParent) {
                    isRootVertexContainedInFavorites = true;
                    break;
                }
            }
        }

        return isRootVertexContainedInFavorites;
    }

    /**
     * Public entry point: reads the item's own parentIdList, so the item itself must be non-null.
     */
    public static boolean checkHasForeignParent(LorsaLinOperationItem lorsaLinOperationItem) {
        List<String> parentIdList = lorsaLinOperationItem.parentIdList;
        return checkHasForeignParentAdvanced(lorsaLinOperationItem, parentIdList);
    }

    public static boolean checkHasForeignParent(VertexBatchOperationItem vertexBatchOperationItem) {
        List<String> parentIdList = vertexBatchOperationItem.parentIdList;
        return checkHasForeignParentAdvanced(vertexBatchOperationItem, parentIdList);
    }

    /**
     * True only when owner equals creator and there is at least one donee. Example: owner U,
     * creator U and donees [X] give true; with no donees, or with creator V, the result is false.
     * owner must be non-null because equals is called on it.
     */
    public static boolean checkIsDonor(LorsaLinOperationItem lorsaLinOperationItem) {
        List<String> doneeList = lorsaLinOperationItem.donees;
        boolean isCurrentUserCreateTheVertex = lorsaLinOperationItem.owner.equals(lorsaLinOperationItem.creator);

        // 捐赠者是owner,同时有受捐者
        boolean isDonator = (ObjectUtils.isNotEmpty(doneeList) && isCurrentUserCreateTheVertex);

        return isDonator;
    }

    /**
     * Same test for batch items.
     */
    public static boolean checkIsDonor(VertexBatchOperationItem vertexBatchOperationItem) {
        List<String> doneeList = vertexBatchOperationItem.donees;
        boolean isCurrentUserCreateTheVertex = vertexBatchOperationItem.owner.equals(vertexBatchOperationItem.creator);

        // 捐赠者是owner,同时有受捐者
        boolean isDonator = (ObjectUtils.isNotEmpty(doneeList) && isCurrentUserCreateTheVertex);

        return isDonator;
    }

    /**
     * Blank data means the vertex exists. Otherwise data must parse as a JSON object, and the
     * value under "g.flag", if present, is read as a list of strings. The vertex counts as missing
     * when one entry equals the flag string checked below exactly.
     */
    public static boolean checkIsNotExist(LorsaLinOperationItem lorsaLinOperationItem) {
        String data = lorsaLinOperationItem.data;
        Log.i(TAG, "checkIsNotExist: lorsaLinOperationItem.id=" + lorsaLinOperationItem.id + " data=" + data);
        boolean isNotExist = false;
        if (!StringUtils.isBlank(data)) {
            Map<String, Object> dataMap = JSON.parseObject(data, new TypeReference<Map<String, Object>>() {});
            // A "g.flag" value that is not a JSON array makes this cast throw ClassCastException.
            List<String> flagList = (List) dataMap.get("g.flag");
            if (ObjectUtils.isNotEmpty(flagList)) {
                for (String flag : flagList) {
                    if (flag.equals("vertex_status_delete_test")) {
                        isNotExist = true;
                        break;
                    }
                }
            }
        }

        return isNotExist;
    }

    /**
     * Same check for batch items.
     */
    public static boolean checkIsNotExist(VertexBatchOperationItem vertexBatchOperationItem) {
        String data = vertexBatchOperationItem.data;
        Log.i(TAG, "checkIsNotExist: vertexBatchOperationItem.id=" + vertexBatchOperationItem.id + " data=" + data);
        boolean isNotExist = false;
        if (!StringUtils.isBlank(data)) {
            Map<String, Object> dataMap = JSON.parseObject(data, new TypeReference<Map<String, Object>>() {});
            List<String> flagList = (List) dataMap.get("g.flag");
            if (ObjectUtils.isNotEmpty(flagList)) {
                for (String flag : flagList) {
                    if (flag.equals("vertex_status_delete_test")) {
                        isNotExist = true;
                        break;
                    }
                }
            }
        }

        return isNotExist;
    }

    /**
     * Uses isEdit false.
     */
    public static String getPureVertexChain(VertexWrapperEntity rootVertexWrapperEntity) {
        return getPureVertexChain(rootVertexWrapperEntity, false);
    }

    /**
     * Keeps both root and leaves; isEdit is passed through.
     */
    public static String getPureVertexChain(VertexWrapperEntity rootVertexWrapperEntity, boolean isEdit) {
        return getPureVertexChain(rootVertexWrapperEntity, false, false, isEdit);
    }

    /**
     * Subitems of each leaf are left out unless the five-argument form is called with
     * skipAdditional false.
     */
    public static String getPureVertexChain(VertexWrapperEntity rootVertexWrapperEntity, boolean skipRoot, boolean skipLeaf, boolean isEdit) {
        return getPureVertexChain(rootVertexWrapperEntity, skipRoot, skipLeaf, true, isEdit);
    }

    /**
     * Builds the root name, then each child's name in childIdList order, joined by " . ". With
     * skipAdditional false, each child's subitems follow it between ClickableSpanHelper's left and
     * right round-bracket separators, also joined by " . ". Example: root R, a child C1 with
     * subitems S1 and S2, and a child C2 give R . C1, then the left bracket, S1 . S2, the right
     * bracket, then . C2. Every name passes through getPureVertexName first.
     */
    public static String getPureVertexChain(VertexWrapperEntity rootVertexWrapperEntity, boolean skipRoot, boolean skipLeaf, boolean skipAdditional, boolean isEdit) {
        StringBuilder pureVertexChainSB = new StringBuilder();

        if (!skipRoot) {
            String rootVertexName = rootVertexWrapperEntity.name;
            String purenRootVertexName = VertexWrapperHelper.getPureVertexName(rootVertexName);
            pureVertexChainSB.append(purenRootVertexName);
        }

        if (!skipLeaf) {
            List<String> leafIdList = rootVertexWrapperEntity.childIdList;
            if (ObjectUtils.isNotEmpty(leafIdList)) {
                // The joiner after the root is written only when the root was written and at least
                // one leaf follows, so the chain never starts with " . ".
                if (!skipRoot) {
                    pureVertexChainSB.append(" . ");
                }

                for (int i = 0; i < leafIdList.size(); i++) {
                    String leafId = leafIdList.get(i);

                    // The lookup receives isEdit; its result is used without a null check, so each
                    // child id must resolve to an entity.
                    VertexWrapperEntity leafVertexWrapperEntity = VertexWrapperHelper.getVertexWrapperEntitySmart(leafId, isEdit);
                    String leafVertexName = leafVertexWrapperEntity.name;
                    String pureLeafVertexName = VertexWrapperHelper.getPureVertexName(leafVertexName);
                    pureVertexChainSB.append(pureLeafVertexName);

                    if (!skipAdditional) {
                        // An empty subitem list adds no brackets at all.
                        List<String> additionalIdList = VertexWrapperHelper.getActualSubitemList(leafVertexWrapperEntity);
                        if (ObjectUtils.isNotEmpty(additionalIdList)) {
                            pureVertexChainSB.append(ClickableSpanHelper.SEPARATOR_LEFT_ROUND_BRACKET);

                            for (int j = 0; j < additionalIdList.size(); j++) {
                                String additionalId = additionalIdList.get(j);

                                VertexWrapperEntity additionalVertexWrapperEntity = VertexWrapperHelper.getVertexWrapperEntitySmart(additionalId, isEdit);
                                LogUtils.iTag(TAG, "getPureVertexChain: subitemId=" + additionalId + " subitemEntity=" + additionalVertexWrapperEntity);
                                String additionalVertexName = additionalVertexWrapperEntity.name;
                                String pureAdditionalVertexName = VertexWrapperHelper.getPureVertexName(additionalVertexName);
                                pureVertexChainSB.append(pureAdditionalVertexName);

                                // " . " goes between subitems only, never after the last one.
                                int additionalTerminal = additionalIdList.size() - 1;
                                boolean isNotEndOfAAdditionalLeaf = (j != additionalTerminal);
                                if (isNotEndOfAAdditionalLeaf) {
                                    pureVertexChainSB.append(" . ");
                                }
                            }

                            pureVertexChainSB.append(ClickableSpanHelper.SEPARATOR_RIGHT_ROUND_BRACKET);
                        }
                    }

                    // Same rule between leaves: the last leaf gets no trailing joiner.
                    int terminal = leafIdList.size() - 1;
                    boolean isNotEndOfALeaf = (i != terminal);
                    if (isNotEndOfALeaf) {
                        pureVertexChainSB.append(" . ");
                    }
                }
            }
        }

        String pureVertexChain = pureVertexChainSB.toString();
        return pureVertexChain;
    }

    /**
     * Every element must be an LorsaLinOperationItem, or the cast throws ClassCastException. A
     * null or empty list gives "".
     */
    public static String getPureVertexChain(List<MultiItemEntity> lorsaLinOperationItemList) {
        // Joins each item's purified name with " . "; names A, B and C give "A . B . C".
        StringBuilder pureVertexChainSB = new StringBuilder();

        if (ObjectUtils.isNotEmpty(lorsaLinOperationItemList)) {
            for (int i = 0; i < lorsaLinOperationItemList.size(); i++) {

                LorsaLinOperationItem lorsaLinOperationItem = (LorsaLinOperationItem) lorsaLinOperationItemList.get(i);
                String vertexName = lorsaLinOperationItem.name;
                String pureVertexName = VertexWrapperHelper.getPureVertexName(vertexName);
                pureVertexChainSB.append(pureVertexName);

                int terminal = lorsaLinOperationItemList.size() - 1;
                boolean isNotEndOfAnItem = (i != terminal);
                if (isNotEndOfAnItem) {
                    pureVertexChainSB.append(" . ");
                }
            }
        }

        String pureVertexChain = pureVertexChainSB.toString();
        return pureVertexChain;
    }

    /**
     * With no selected string, the percent separator is prepended only when the trimmed oldStr
     * starts with it and newStr does not. With a selected string, that string always comes first,
     * and the separator goes between it and newStr only under the same condition. Example with
     * separator P: old "Px", selected "S" and new "y" give "SPy"; new "Py" also gives "SPy"; old
     * "x" gives "Sy". oldStr and newStr must be non-null.
     */
    public static String getNewStrConsideringSeparatorPercent(String oldStr, String selectedString, String newStr) {
        if (StringUtils.isNullOrEmpty(selectedString)) {
            if (oldStr.trim().startsWith(ClickableSpanHelper.SEPARATOR_PERCENT)) {
                if (!newStr.startsWith(ClickableSpanHelper.SEPARATOR_PERCENT)) {
                    newStr = String.format("%s%s", ClickableSpanHelper.SEPARATOR_PERCENT, newStr);
                }
            }
        } else {
            if (oldStr.trim().startsWith(ClickableSpanHelper.SEPARATOR_PERCENT)) {
                if (newStr.startsWith(ClickableSpanHelper.SEPARATOR_PERCENT)) {
                    newStr = String.format("%s%s", selectedString, newStr);
                } else {
                    newStr = String.format("%s%s%s", selectedString, ClickableSpanHelper.SEPARATOR_PERCENT, newStr);
                }
            } else {
                newStr = String.format("%s%s", selectedString, newStr);
            }
        }

        return newStr;
    }
}
