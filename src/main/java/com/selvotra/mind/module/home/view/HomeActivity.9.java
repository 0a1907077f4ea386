package com.selvotra.mind.module.home.view;
import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.stfalcon.chatkit.messages.MessagesList;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.widget.dialog.CommonConfirmDialog;
import com.selvotra.common.widget.dialog.RemoveConfirmDialog;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.utils.AddressBookManager;
import com.selvotra.data.center.cache.AwesomeCacheManager;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.model.HomeModel;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.mind.module.menu.bottom.model.entity.BottomMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuOperationItem;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.bottom.search.utils.BottomSearchMenuOperationTypeConfig;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.utils.ClickableSpanHelper;
import com.selvotra.mind.module.vertex.utils.VertexHelper;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.AwesomeUtils;
import app.util2.KeyboardUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {

    private static final String TAG = HomeActivity.class.getSimpleName();

    private boolean mIsAddressBookSearchResultSelected;

    private MessagesList mMessagesList;

    private DrawerLayout mDrawerLayout;

    private ConstraintLayout mBottomEditContainer;

    private CommonConfirmDialog<VertexWrapperEntity> mRemoveConfirmDialog;

    private ConstraintLayout mSearchResultContainer;

    private AwesomeEditText mEtKeyword;

    /**
     * Returns a new ArrayList each call. Arrays.asList alone would be fixed-size, so the copy lets
     * callers add or remove entries.
     */
    @Override
    protected List<View> getExcludeViewList() {
        return new ArrayList<>(Arrays.asList(mBottomEditContainer, mSearchResultContainer, mMessagesList));
    }

    /**
     * Must match the "tag_home_activity" case in handleVertexClicked, since bottom menu entities
     * built here carry this tag.
     */
    private String getTag() {
        return "tag_home_activity";
    }

    private void goToVertexSearchSettingsNormal(BottomSearchMenuOperationItem item) {
        ARouter.getInstance()
                .build("/vertex/search/settings/normal")
                .navigation();
    }

    /**
     * When the message parses to null, a null id list is passed on to deleteVertexHistoryList.
     */
    private void handleBottomMenuClearRequest(String message) {
        VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(message, VertexWrapperEntity.class);
        String id = null;
        ArrayList<String> idList = null;
        if (vertexWrapperEntity != null) {
            id = vertexWrapperEntity.id;
            idList = new ArrayList<>(Arrays.asList(id));
        }
        deleteVertexHistoryList(idList);
    }

    private void handleVertexBatchUpdated(List<String> idList, boolean checkToUpdateEdgeUI) {
        batchLoadVertexRecordList(idList, true, checkToUpdateEdgeUI);

    }

    /**
     * Only the normal branch dismisses the bottom search menu; the special branch leaves it open.
     */
    private void handleBottomMenuDefaultSearchModifyRequest(String message) {
        Boolean isSpecialSearch = JSON.parseObject(message, boolean.class);
        if (!isSpecialSearch) {
            goToVertexSearchSettingsNormal(null);

            dismissBottomSearchMenuDialog();
        } else {
            goToVertexSearchSettingsSpecial(null);
        }
    }

    private void goToVertexReport(VertexWrapperEntity vertexWrapperEntity) {
        ARouter.getInstance().build("/vertex/report")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .navigation();
    }

    private void handleBottomMenuReportRequest(String message) {
        VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(message, VertexWrapperEntity.class);
        goToVertexReport(vertexWrapperEntity);

    }

    private void goToVertexSearchWithVertexLink(VertexWrapperEntity vertexWrapperEntity, String vertexLink) {
        ARouter.getInstance().build("/vertex/search")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .withSerializable("data_vertex_link", vertexLink)
                .navigation();
    }

    private void goToVertexSearchWithSearchType(BottomSearchMenuVertexWrapperEntity bottomSearchMenuVertexWrapperEntity) {
        ARouter.getInstance().build("/vertex/search")
                .withSerializable("data_vertex_wrapper_entity", bottomSearchMenuVertexWrapperEntity.vertexWrapperEntity)
                .withSerializable("data_vertex_search_type", bottomSearchMenuVertexWrapperEntity.searchType)
                .navigation();
    }

    private void handleBottomMenuSearchRequest(String message) {
        BottomSearchMenuVertexWrapperEntity bottomSearchMenuVertexWrapperEntity = JSON.parseObject(message, BottomSearchMenuVertexWrapperEntity.class);
        goToVertexSearchWithSearchType(bottomSearchMenuVertexWrapperEntity);
    }

    private void handleBottomMenuDisbandRequest(String message) {
        VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(message, VertexWrapperEntity.class);
        // Disbanding passes the vertex's own child ids together with its id.
        disbandEdge(vertexWrapperEntity.id, vertexWrapperEntity.childIdList, true);
    }

    private void handleBottomMenuDeleteRequest(String message) {
        VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(message, VertexWrapperEntity.class);
        ArrayList<String> idList = new ArrayList<>(Arrays.asList(vertexWrapperEntity.id));
        deleteVertexList(idList, false);
    }

    private void handleBottomMenuBatchOperationRequest(String message) {
        VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(message, VertexWrapperEntity.class);
        goToLorsaLinOperation(vertexWrapperEntity);
    }

    private void handleVertexEdgeMoreOperationRequest(String message) {
        BottomMenuVertexWrapperEntity bottomMenuVertexWrapperEntity = JSON.parseObject(message, BottomMenuVertexWrapperEntity.class);
        showBottomMenuDialog(bottomMenuVertexWrapperEntity);

    }

    private void goToLorsaLinOperation(VertexWrapperEntity bottomBatchOperationMenuVertexWrapperEntity) {
        ARouter.getInstance()
                .build("/edge/batch/operation")
                .withSerializable("data_vertex_wrapper_entity", bottomBatchOperationMenuVertexWrapperEntity)
                .navigation();
    }

    private void handlePopupMenuRemoveRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        removeEdge(popupMenuVertexWrapperEntity.parentVertexWrapperEntity.id, popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
    }

    private void handlePopupMenuSubitemRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        goToVertexSubitemDisplay(popupMenuVertexWrapperEntity.vertexWrapperEntity, popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
    }

    private void goToVertexSubitemDisplay(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity) {
        ARouter.getInstance().build("/vertex/subitem/display")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .navigation();

    }

    private void handlePopupMenuCompleteRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        VertexWrapperEntity vertexWrapperEntity = popupMenuVertexWrapperEntity.vertexWrapperEntity;
        updateVertexComplete(vertexWrapperEntity);
    }

    /**
     * Toggles the "c" entry in the "g.flag" list of the vertex's extend data and saves the whole
     * map back. Other keys already in the data are kept because the full map is re-serialized.
     */
    private void updateVertexComplete(VertexWrapperEntity vertexWrapperEntity) {
        boolean isComplete = VertexWrapperHelper.checkIsComplete(vertexWrapperEntity);
        Map<String, Object> extendDataMap = new HashMap<>();
        String data = vertexWrapperEntity.data;
        // Blank or missing data starts from an empty map, so the first toggle creates "g.flag"
        // from scratch.
        if (!StringUtils.isBlank(data)) {
            extendDataMap = JSON.parseObject(data, new TypeReference<Map<String, Object>>() {
            });
        }
        // fastjson parses JSON arrays as JSONArray, which is a List, so this cast holds for data
        // it wrote itself.
        List<String> gFlagList = (List<String>) extendDataMap.get("g.flag");
        if (gFlagList == null) {
            gFlagList = new ArrayList<>();
        }
        // toggle the "complete" flag
        if (!isComplete) {
            gFlagList.add("c");
        } else {
            // Only the first matching entry is removed, and nothing is removed when the index is
            // negative.
            int index = getTargetPositionForIdList(gFlagList, "c");
            if (index >= 0) {
                gFlagList.remove(index);
            }
        }
        extendDataMap.put("g.flag", gFlagList);
        String extendData = JSON.toJSONString(extendDataMap);
        updateVertexExtendData(vertexWrapperEntity.id, null, extendData, "popup_menu_operation_type_complete");
    }

    private void handlePopupMenuSearchMoreRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        String fullVertex = VertexHelper.getPureVertexChain(popupMenuVertexWrapperEntity.vertexWrapperEntity);
        BottomMenuVertexWrapperEntity bottomMenuVertexWrapperEntity = new BottomMenuVertexWrapperEntity(getTag(), popupMenuVertexWrapperEntity.vertexWrapperEntity, fullVertex);
        showBottomSearchMenuDialog(bottomMenuVertexWrapperEntity);
    }

    private void handlePopupMenuSearchDefaultRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        // The search type comes from the cached default web search type, not from the message.
        BottomSearchMenuVertexWrapperEntity bottomSearchMenuVertexWrapperEntity = new BottomSearchMenuVertexWrapperEntity(popupMenuVertexWrapperEntity.vertexWrapperEntity, BottomSearchMenuOperationTypeConfig.getBottomSearchMenuOperationTypeDefault(AwesomeCacheManager.getInstance().loadWebSearchTypeDefaultFromCache()));
        goToVertexSearchWithSearchType(bottomSearchMenuVertexWrapperEntity);
    }

    private void handlePopupMenuSearchRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        String fullVertex = VertexHelper.getPureVertexChain(popupMenuVertexWrapperEntity.vertexWrapperEntity);
        BottomMenuVertexWrapperEntity bottomMenuVertexWrapperEntity = new BottomMenuVertexWrapperEntity(getTag(), popupMenuVertexWrapperEntity.vertexWrapperEntity, fullVertex);
        showBottomSearchMenuDialog(bottomMenuVertexWrapperEntity);
    }

    /**
     * The third loadEdge argument is true exactly when checkIsOwn reports false for this vertex.
     */
    private void handlePopupMenuSendRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        VertexWrapperEntity vertexWrapperEntity = popupMenuVertexWrapperEntity.vertexWrapperEntity;
        boolean isOwn = VertexWrapperHelper.checkIsOwn(vertexWrapperEntity);
        boolean isOpposite = !isOwn;
        loadEdge(vertexWrapperEntity.id, false, isOpposite, null);
    }

    private void handlePopupMenuFavoriteRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        updateVertexFavorite(popupMenuVertexWrapperEntity.vertexWrapperEntity, popupMenuVertexWrapperEntity.parentVertexWrapperEntity, popupMenuVertexWrapperEntity.isSubitem);
    }

    private void updateVertexFavorite(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity, boolean isSubitem) {
        boolean isInFavorites = VertexWrapperHelper.checkIsInFavorites(vertexWrapperEntity);
        if (isInFavorites) {
            removeFromFavorite(vertexWrapperEntity);
        } else {
            addToFavorite(vertexWrapperEntity, parentVertexWrapperEntity, isSubitem);
        }
    }

    /**
     * The parent is passed only as an entity; the parent id argument is null.
     */
    private void addToFavorite(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity, boolean isSubitem) {
        ArrayList<VertexWrapperEntity> vertexWrapperList = new ArrayList<>(Arrays.asList(vertexWrapperEntity));
        String parentId = null;
        addVertexToFavorite(vertexWrapperList, parentId, parentVertexWrapperEntity, isSubitem);
    }

    private void removeFromFavorite(VertexWrapperEntity vertexWrapperEntity) {
        removeVertexFromFavorite(vertexWrapperEntity.id);

    }

    private void handlePopupMenuHighlightRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        VertexWrapperEntity vertexWrapperEntity = popupMenuVertexWrapperEntity.vertexWrapperEntity;
        updateVertexHighlight(vertexWrapperEntity);
    }

    /**
     * Toggles highlight. The two "g.format" colors and the "hl" entry in "g.flag" are added or
     * removed together, so they stay in step for data changed only here.
     */
    private void updateVertexHighlight(VertexWrapperEntity vertexWrapperEntity) {
        boolean isHighlight = VertexWrapperHelper.checkIsHighlight(vertexWrapperEntity);
        Map<String, Object> extendDataMap = new HashMap<>();
        String data = vertexWrapperEntity.data;
        if (!StringUtils.isBlank(data)) {
            extendDataMap = JSON.parseObject(data, new TypeReference<Map<String, Object>>() {
            });
        }
        // fastjson parses JSON objects as JSONObject, which is a Map, so this cast holds for data
        // it wrote itself.
        Map<String, String> gFormatMap = (Map<String, String>) extendDataMap.get("g.format");
        if (gFormatMap == null) {
            gFormatMap = new ArrayMap<>();
        }
        List<String> gFlagList = (List<String>) extendDataMap.get("g.flag");
        if (gFlagList == null) {
            gFlagList = new ArrayList<>();
        }
        // toggle highlight colors (background / font) together with the "highlight" flag
        if (!isHighlight) {
            // Colors are stored as #AARRGGBB strings under "c.b" and "c.f".
            gFormatMap.put("c.b", "#FFCDFFE1");
            gFormatMap.put("c.f", "#FF3CD290");
            gFlagList.add("hl");
        } else {
            gFormatMap.remove("c.b");
            gFormatMap.remove("c.f");
            int index = getTargetPositionForIdList(gFlagList, "hl");
            if (index >= 0) {
                gFlagList.remove(index);
            }
        }
        // Both keys are written back even when emptied, so a cleared highlight leaves an empty
        // "g.format" map and the list without "hl".
        extendDataMap.put("g.format", gFormatMap);
        extendDataMap.put("g.flag", gFlagList);
        String extendData = JSON.toJSONString(extendDataMap);
        updateVertexExtendData(vertexWrapperEntity.id, null, extendData, "popup_menu_operation_type_highlight");
    }

    private void handlePopupMenuInsertRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        goToVertexInsert(popupMenuVertexWrapperEntity.vertexWrapperEntity, popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
    }

    /**
     * The parent is looked up again by id. With no parent, the extra is null. The entity goes to
     * the edit screen with data_will_insert set to true.
     */
    private void goToVertexInsert(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity) {
        VertexWrapperEntity parentVertexWrapperEntityInner = null;
        if (parentVertexWrapperEntity != null) {
            parentVertexWrapperEntityInner = VertexWrapperHelper.getVertexWrapperEntity(parentVertexWrapperEntity.id);
        }
        ARouter.getInstance().build("/vertex/edit")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .withSerializable("data_parent_vertex_wrapper_entity", parentVertexWrapperEntityInner)
                .withSerializable("data_will_insert", true)
                .navigation();
    }

    private void handlePopupMenuEditRequest(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        goToVertexEdit(popupMenuVertexWrapperEntity.vertexWrapperEntity, popupMenuVertexWrapperEntity.parentVertexWrapperEntity, popupMenuVertexWrapperEntity.isSubitem);
    }

    /**
     * Same parent lookup as insert, but sends data_is_sub_item instead of data_will_insert.
     */
    private void goToVertexEdit(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity, boolean isSubitem) {
        VertexWrapperEntity parentVertexWrapperEntityInner = null;
        if (parentVertexWrapperEntity != null) {
            parentVertexWrapperEntityInner = VertexWrapperHelper.getVertexWrapperEntity(parentVertexWrapperEntity.id);
        }
        ARouter.getInstance().build("/vertex/edit")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .withSerializable("data_parent_vertex_wrapper_entity", parentVertexWrapperEntityInner)
                .withSerializable("data_is_sub_item", isSubitem)
                .navigation();
    }

    /**
     * Reloads the vertex itself, then its parents, then its children, in that order. Duplicate ids
     * are not removed, and edge UI is not checked for update.
     */
    private void handleVertexUpdated(String message) {
        VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(message, VertexWrapperEntity.class);
        String firstId = vertexWrapperEntity.id;
        List<String> idList = new ArrayList<>(Arrays.asList(firstId));

        List<String> ids = vertexWrapperEntity.parentIdList;
        if (ObjectUtils.isNotEmpty(ids)) {
            Stream.of(ids).forEach(id -> idList.add(id));
        }

        List<String> childIdList = vertexWrapperEntity.childIdList;
        if (ObjectUtils.isNotEmpty(childIdList)) {
            Stream.of(childIdList).forEach(id -> idList.add(id));
        }
        LogUtils.vTag(TAG, "handleVertexUpdated: idList=" + idList);
        handleVertexBatchUpdated(idList, false);
    }

    private void handleVertexUpdated(VertexWrapperEntity vertexWrapperEntity) {
        loadVertexRecordList(vertexWrapperEntity.id, true);
    }

    /**
     * An empty or null parsed list triggers no reload.
     */
    private void handleVertexBatchUpdated(String message) {
        List<PureVertexEntity> pureVertexEntityList = JSON.parseArray(message, PureVertexEntity.class);
        if (ObjectUtils.isNotEmpty(pureVertexEntityList)) {
            List<String> idList = Stream.of(pureVertexEntityList).map(entity -> entity.id).collect(Collectors.toList());
            LogUtils.iTag(TAG, "handleVertexBatchUpdated: idList=" + idList);
            handleVertexBatchUpdated(idList, false);
        }
    }

    @Override
    public void onAddVertexHistoryListSuccess(List<PureVertexEntity> pureVertexEntityList) {

    }

    /**
     * Handles a vertex click posted as JSON. Only the four listed source tags are acted on; any
     * other tag falls to the default branch and the click is ignored.
     */
    private void handleVertexClicked(String message) {
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        // clicks can come from the home, edge valid display/search or edge filter display screens
        switch (popupMenuVertexWrapperEntity.tag) {
            case "tag_edge_valid_search_activity":
            case "tag_edge_valid_display_activity":
            case "tag_edge_filter_display_activity":
            case "tag_home_activity": {
                // The checks run in a fixed order and the first match wins: a vertex that no
                // longer exists asks for removal, then a link opens search, then an @ group
                // command, then a % group command, and only then the edge or detail screen.
                if (VertexWrapperHelper.checkIsNotExist(popupMenuVertexWrapperEntity.vertexWrapperEntity)) {
                    showRemoveConfirmDialog(popupMenuVertexWrapperEntity.vertexWrapperEntity, popupMenuVertexWrapperEntity.parentVertexWrapperEntity);
                } else {
                    // Looks the vertex up again by id rather than using the copy from the message,
                    // so link, group command and child/parent lists are read from the helper's
                    // current entity.
                    VertexWrapperEntity vertexWrapperEntity = VertexWrapperHelper.getVertexWrapperEntity(popupMenuVertexWrapperEntity.vertexWrapperEntity.id);
                    String link = VertexWrapperHelper.getUrl(vertexWrapperEntity);
                    if (!StringUtils.isBlank(link)) {
                        goToVertexSearchWithVertexLink(vertexWrapperEntity, link);
                    } else {
                        boolean isGroupCmdAt = VertexWrapperHelper.checkIsGroupCmdAt(vertexWrapperEntity);
                        if (isGroupCmdAt) {
                            handleClickGroupCmdAt(vertexWrapperEntity);
                        } else {
                            boolean isGroupCmdPercent = VertexWrapperHelper.checkIsGroupCmdPercent(vertexWrapperEntity);
                            if (isGroupCmdPercent) {
                                handleClickGroupCmdPercent(vertexWrapperEntity);
                            } else {
                                LogUtils.vTag(TAG, "handleVertexClicked: vertexWrapperEntity=" + vertexWrapperEntity);
                                List<String> childIdList = vertexWrapperEntity.childIdList;
                                boolean needLoadEdgeChild = VertexWrapperHelper.checkNeedLoadEdge(childIdList);
                                List<String> parentId_list = vertexWrapperEntity.parentIdList;
                                // Loads the edge when either the child list or the parent list
                                // needs it; detail opens only when neither does.
                                if (needLoadEdgeChild || VertexWrapperHelper.checkNeedLoadEdge(parentId_list)) {
                                    // Loads by the id from the message, which is the same id used
                                    // for the lookup above.
                                    loadEdge(popupMenuVertexWrapperEntity.vertexWrapperEntity.id, true, false, null);
                                } else {
                                    Log.i(TAG, "handleVertexClicked: 00==");
                                    goToVertexDetail(vertexWrapperEntity);
                                }
                            }
                        }
                    }
                }
            }
            default: {
                break;
            }
        }
    }

    private void handleClickGroupCmdPercent(VertexWrapperEntity vertexWrapperEntity) {
        goToEdgeFilterDisplay(vertexWrapperEntity);
    }

    private void goToEdgeFilterDisplay(VertexWrapperEntity vertexWrapperEntity) {
        ARouter.getInstance()
                .build("/edge/filter/display")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .navigation();
    }

    /**
     * Navigates only when exactly one address book entry matches the name. No match shows a toast,
     * and several matches are only logged, with no screen opened.
     */
    private void handleClickGroupCmdAt(VertexWrapperEntity vertexWrapperEntity) {
        String keyword = vertexWrapperEntity.name;
        String name = VertexWrapperHelper.getAddressBookName(keyword);
        List<AddressBookEntity> addressBookList = AddressBookManager.getInstance().getAddressBookListByName(name);
        if (ObjectUtils.isEmpty(addressBookList)) {
            showToastErrorInfoShort(AppResUtils.getString(R.string.address_book_not_exist));
        } else if (addressBookList.size() == 1) {
            goToEdgeUserDisplay(addressBookList.get(0), true);
        } else {
            Log.w(TAG, "handleClickGroupCmdAt: more than one user matched, while " + "addressBookList=" + addressBookList);
        }
    }


    private void initRemoveConfirmDialog(Context context) {
        mRemoveConfirmDialog = new RemoveConfirmDialog(context, new CommonConfirmDialog.OnCommonConfirmDialogListener() {
            @Override
            public void onConfirmed() {
                removeEdge(mRemoveConfirmDialog.mParentEntity.id, mRemoveConfirmDialog.mEntity.id);
                dismissRemoveConfirmDialog();
            }

            @Override
            public void onCanceled() {
                dismissRemoveConfirmDialog();
            }
        });
        mRemoveConfirmDialog.init(0);
    }

    /**
     * A new dialog is built on each call, using the top activity or, failing that, the application
     * as context.
     */
    private void showRemoveConfirmDialog(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity) {
        Context context = AwesomeUtils.getTopActivityOrApp();
        initRemoveConfirmDialog(context);
        Log.i(TAG, "showRemoveConfirmDialog: mRemoveConfirmDialog=" + mRemoveConfirmDialog);
        if (mRemoveConfirmDialog != null) {
            String content = AppResUtils.getString(R.string.remove_vertex_confirm_title);
            String cancelText = AppResUtils.getString(R.string.tips_cancel);
            String confirmText = AppResUtils.getString(R.string.tips_remove);
            // The entity and parent are stored on the dialog because onConfirmed reads them from
            // there to call removeEdge(parent id, child id).
            mRemoveConfirmDialog.mEntity = vertexWrapperEntity;
            mRemoveConfirmDialog.mParentEntity = parentVertexWrapperEntity;
            mRemoveConfirmDialog.setConfirmTextColorId(R.color.common_color_tint_green);
            mRemoveConfirmDialog.show(content, cancelText, confirmText);
        }
    }

    private void dismissRemoveConfirmDialog() {
        if (mRemoveConfirmDialog != null) {
            mRemoveConfirmDialog.dismiss();
        }
    }

    /**
     * The keyboard is hidden before leaving so it does not stay open over the detail screen.
     */
    private void goToVertexDetail(VertexWrapperEntity vertexWrapperEntity) {
        KeyboardUtils.hideSoftInputUsingToggle(HomeActivity.this);
        ARouter.getInstance().build("/vertex/detail")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .navigation();
    }

    /**
     * Replaces the text after the last separator with the chosen name. For example, if the
     * separator sits at index 3 of "abc", separator, "xy", then substring(0, 4) keeps "abc" and
     * the separator, and the name replaces "xy". This relies on the separator being one character.
     */
    private void handleHomeSearchAddressBookResultSelected(String entityJson) {
        // Set before parsing, so the flag is true even when the replacement below does not happen.
        mIsAddressBookSearchResultSelected = true;
        AddressBookSearchResultItem addressBookSearchResultItem = JSON.parseObject(entityJson, AddressBookSearchResultItem.class);
        updateSearchResultVisibility(false);
        String keyword = mEtKeyword.getText().toString();
        int index = keyword.lastIndexOf(ClickableSpanHelper.SEPARATOR_AT);
        // With no separator in the text, the keyword is left as it is.
        if (index >= 0) {
            String keywordReplaced = String.format("%s%s", keyword.substring(0, index + 1), addressBookSearchResultItem.name);
            updateEtKeyword(keywordReplaced);
        }
    }

    /**
     * Hides results and keyboard and clears the keyword before loading, so the loaded edge is not
     * shown under stale search UI.
     */
    private void handleHomeSearchEdgeResultSelected(String sendVertexId) {
        updateSearchResultVisibility(false);
        KeyboardUtils.hideSoftInputUsingToggle(HomeActivity.this);
        resetEtKeyword();
        loadEdge(sendVertexId, false, true, null);
    }

    private void handleAddressBookDeleteResponseSuccess(String entityJson) {

    }

    private void handleStop() {
    }

    private void startHandleNotification() {
    }

    private void goToNotificationCenter() {
        ARouter.getInstance()
                .build("/mine/center/notification")
                .navigation();

    }

    /**
     * Back first closes an open start drawer and consumes the event. Otherwise it finishes the
     * activity and still passes the event to super. Other keys go straight to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event != null) {
            int eventKeyCode = event.getKeyCode();
            if (eventKeyCode == KeyEvent.KEYCODE_BACK) {
                LogUtils.vTag(TAG, "onKeyDown: 00==");
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                    return true;
                }
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface BottomEditMaskViewOpenCallback {
        void onOpen();
    }

    public interface BottomEditMaskViewCloseCallback {
        void onClose();
    }

    public interface SearchResultMaskViewOpenCallback {
        void onOpen();
    }

    public interface SearchResultMaskViewCloseCallback {
        void onClose();
    }

}
