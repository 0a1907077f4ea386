/*
 * Shows a bottom dialog that lists search operations for one vertex, and turns a tap on an
 * operation into a search request posted on the default EventBus. init must run first: it inflates
 * the layout, builds the dialog and wires up the horizontal list and the cancel button, and it
 * does nothing once a dialog exists. Callers set the public mVertexWrapperEntity before calling
 * show. show rebuilds mMenuOperationEntityList from the embedded node config and drops entries
 * when the vertex check reports that the vertex does not exist. It then converts the list with a
 * leading default item and a divider, and feeds it to the adapter. A tap posts the request and
 * dismisses the dialog.
 */
package com.selvotra.mind.module.menu.bottom.search.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.awesome.view.widget.textview.AwesomeHorizontalIconTextView;
import com.selvotra.awesomedialog.BaseDialog;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.data.center.dynamic.utils.CommonTreeNodeBuilder;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.menu.bottom.search.adapter.BottomSearchMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomSearchMenuHelper {
    private static final String TAG = "BottomSearchMenuHelper";

    /**
     * Fallback layout that init uses when it is passed 0; a subclass can override getLayoutResId
     * to change it.
     */
    private static final int DEFAULT_LAYOUT_ID = R.layout.layout_bottom_menu;

    private Context mContext;
    private BaseDialog mBaseDialog;

    private AwesomeHorizontalIconTextView mBottomSearchMenuAccessContainer;
    private ConstraintLayout mBottomSearchMenuOperationContainer;
    private ConstraintLayout mBottomSearchMenuContainer;
    private TextView mBottomSearchMenuTitle;
    private TextView mBottomSearchMenuDesc;
    private RecyclerView mBottomSearchMenuOperationRecyclerView;
    private BottomSearchMenuOperationItemAdapter mBottomSearchMenuOperationItemAdapter;
    /**
     * Working list of operations; it is cleared and refilled on every show, then trimmed by the
     * update...ContainerVisibility methods before it is converted for the adapter.
     */
    private List<MenuOperationEntity> mMenuOperationEntityList = new ArrayList<>();
    private TextView mBtnBottomSearchMenuCancel;
    /**
     * Vertex the menu acts on; the favorite and existence checks in show read it, and every search
     * request sends it, so set it before show.
     */
    public VertexWrapperEntity mVertexWrapperEntity;
    private OnBottomSearchMenuListener mOnBottomSearchMenuListener;
    public String mLexicalChainDesc;

    /**
     * The listener may be null; in that case the cancel button dismisses the dialog itself.
     */
    public BottomSearchMenuHelper(@NonNull Context context, @Nullable OnBottomSearchMenuListener onBottomSearchMenuListener) {
        mContext = context;
        mOnBottomSearchMenuListener = onBottomSearchMenuListener;
    }

    protected int getLayoutResId() {
        return DEFAULT_LAYOUT_ID;
    }

    protected int getCancelTextColorId() {
        return R.color.common_color_label_black;
    }

    /**
     * Pairs the current vertex with the tapped operation type; the vertex field is read when this
     * runs, not when the menu was shown.
     */
    private void handleBottomMenuSearchRequest(String bottomSearchMenuOperationType) {
        postBottomMenuSearchRequestEvent(mVertexWrapperEntity, bottomSearchMenuOperationType);
    }

    /**
     * {@link BottomMenuEvent#TYPE_BOTTOM_MENU_SEARCH_REQUEST}
     */
    private void postBottomMenuSearchRequestEvent(VertexWrapperEntity vertexWrapperEntity, String bottomSearchMenuOperationType) {
        // Target and type let subscribers filter this event; data is the JSON string of the vertex
        // and operation type, so receivers get a String rather than the entity object.
        Event bottomMenuEvent = new BottomMenuEvent();
        bottomMenuEvent.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        bottomMenuEvent.type = BottomMenuEvent.TYPE_BOTTOM_MENU_SEARCH_REQUEST;
        bottomMenuEvent.data = JSON.toJSONString(new BottomSearchMenuVertexWrapperEntity(vertexWrapperEntity, bottomSearchMenuOperationType));
        EventBus.getDefault().post(bottomMenuEvent);
    }

    private void updateBottomSearchMenuTitleVisibility() {
        // A favorite vertex gets the title's gone flag cleared and the description pushed down by
        // common_size_12; otherwise the title's gone flag is set and the margin drops to
        // common_size_4.
        boolean hasValue = VertexWrapperHelper.checkIsFavorite(mVertexWrapperEntity);

        // bottomSearchMenuTitle
        ViewHelper.updateViewGone(mBottomSearchMenuTitle, !hasValue);

        // bottomSearchMenuDesc
        int marginTop = (int) AppResUtils.getDimension(hasValue ? R.dimen.common_size_12 : R.dimen.common_size_4);
        ViewHelper.updateMarginTop(mBottomSearchMenuDesc, marginTop);
    }

    /**
     * Linear scan that returns the index of the first entry whose operationType equals the given
     * type exactly, letter case included. It returns -1 for an empty list, a blank type or no
     * match.
     */
    private int getTargetPosition(List<MenuOperationEntity> menuOperationEntityList, String operationType) {
        int index = -1;
        if (ObjectUtils.isNotEmpty(menuOperationEntityList) && !StringUtils.isBlank(operationType)) {
            for (int i = 0; i < menuOperationEntityList.size(); i++) {
                MenuOperationEntity menuOperationEntity = menuOperationEntityList.get(i);
                if (operationType.equals(menuOperationEntity.operationType)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    private void updateBottomSearchMenuBaiduContainerVisibility() {
        // When the vertex check reports that the vertex does not exist, only the first entry with
        // this type is removed, and a missing entry (-1) is skipped. The four methods below repeat
        // the same pattern with other type strings.
        if (VertexWrapperHelper.checkIsNotExist(mVertexWrapperEntity)) {
            int baiduItemPosi = getTargetPosition(mMenuOperationEntityList, "bottom_search_menu_operation_type_baidu");
            if (baiduItemPosi >= 0) {
                mMenuOperationEntityList.remove(baiduItemPosi);
            }
        }
        Log.i(TAG, "updateBottomSearchMenuBaiduContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    private void updateBottomSearchMenuTikTokContainerVisibility() {
        if (VertexWrapperHelper.checkIsNotExist(mVertexWrapperEntity)) {
            int tiktokItemPosi = getTargetPosition(mMenuOperationEntityList, "bottom_search_menu_operation_type_tiktok");
            if (tiktokItemPosi >= 0) {
                mMenuOperationEntityList.remove(tiktokItemPosi);
            }
        }
        Log.i(TAG, "updateBottomSearchMenuTikTokContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    private void updateBottomSearchMenuDianpingContainerVisibility() {
        if (VertexWrapperHelper.checkIsNotExist(mVertexWrapperEntity)) {
            int dianpingItemPosi = getTargetPosition(mMenuOperationEntityList, "bottom_search_menu_operation_type_dianping");
            if (dianpingItemPosi >= 0) {
                mMenuOperationEntityList.remove(dianpingItemPosi);
            }
        }
        Log.i(TAG, "updateBottomSearchMenuDianpingContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    private void updateBottomSearchMenuTaobaoContainerVisibility() {
        if (VertexWrapperHelper.checkIsNotExist(mVertexWrapperEntity)) {
            int taobaoItemPosi = getTargetPosition(mMenuOperationEntityList, "bottom_search_menu_operation_type_taobao");
            if (taobaoItemPosi >= 0) {
                mMenuOperationEntityList.remove(taobaoItemPosi);
            }
        }
        Log.i(TAG, "updateBottomSearchMenuTaobaoContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    private void updateBottomSearchMenuCtripContainerVisibility() {
        if (VertexWrapperHelper.checkIsNotExist(mVertexWrapperEntity)) {
            // This type string is matched with equals against the node names in the embedded
            // config, including the capital letter after the last underscore, so both must change
            // together.
            int ctripItemPosi = getTargetPosition(mMenuOperationEntityList, "bottom_search_menu_operation_type_Ctrip");
            if (ctripItemPosi >= 0) {
                mMenuOperationEntityList.remove(ctripItemPosi);
            }
        }
        Log.i(TAG, "updateBottomSearchMenuCtripContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    // bottomSearchMenuAccessContainer
    private void updateBottomSearchMenuAccessContainerVisibility() {
        // Passes false as the gone flag for the access container, then re-anchors the top of the
        // cancel button to the bottom of the operation container with a common_size_2 margin.
        ViewHelper.updateViewGone(mBottomSearchMenuAccessContainer, false);
        ConstraintSet constraintSet = new ConstraintSet();
        // clone copies the container's current constraints, so after clear and connect the only
        // change applied is the cancel button's top edge.
        constraintSet.clone(mBottomSearchMenuContainer);
        int cancelViewId = mBtnBottomSearchMenuCancel.getId();
        int operationContainerId = mBottomSearchMenuOperationContainer.getId();
        int topMargin = (int) AppResUtils.getDimension(R.dimen.common_size_2);
        constraintSet.clear(cancelViewId, ConstraintSet.TOP);
        constraintSet.connect(cancelViewId, ConstraintSet.TOP, operationContainerId, ConstraintSet.BOTTOM, topMargin);
        constraintSet.applyTo(mBottomSearchMenuContainer);
    }

    private void initBottomSearchMenuOperationList() {
        // Clearing first makes each show start from the full config, so entries removed during an
        // earlier show do not stay removed.
        mMenuOperationEntityList.clear();
        // The shared CommonTreeNodeBuilder instance is rebuilt from the embedded config on each
        // call. The child names of the root node then become the operation types, and each one
        // gets its display name and icon from BottomSearchMenuOperationTypeConfig.
        CommonTreeNodeBuilder.getInstance().build(BottomSearchMenuOperationNodeListTestData.BOTTOM_SEARCH_MENU_OPERATION_NODE_LIST_CONFIG_1);
        List<String> childNameList = CommonTreeNodeBuilder.getInstance().getChildNameListByParentNodeName("bottom_search_menu_operation_type");
        for (String opeationType : childNameList) {
            MenuOperationEntity menuOperationEntity = new MenuOperationEntity();
            menuOperationEntity.operationType = opeationType;
            menuOperationEntity.operationName = BottomSearchMenuOperationTypeConfig.getBottomSearchMenuOperationTypeName(opeationType);
            menuOperationEntity.iconId = BottomSearchMenuOperationTypeConfig.getBottomSearchMenuOperationTypeIconId(opeationType);
            mMenuOperationEntityList.add(menuOperationEntity);
        }
        Log.v(TAG, "initBottomSearchMenuOperationList: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    private void handleBottomSearchMenuOperationItemClicked(@NonNull MenuOperationEntity menuOperationEntity) {
        // Posts the search request and then closes the dialog; the listener is not notified on
        // this path.
        handleBottomMenuSearchRequest(menuOperationEntity.operationType);
        dismiss();
    }

    public void init(int layoutResId) {
        // Runs only once per helper: when a dialog is already built, later calls change nothing,
        // including the layout.
        if (mBaseDialog == null) {
            if (mContext != null) {
                // 0 selects getLayoutResId(). Any layout passed in must hold every view id looked
                // up below, because the title, description and cancel views are used right away.
                if (layoutResId == 0) {
                    layoutResId = getLayoutResId();
                }
                View contentView = View.inflate(mContext, layoutResId, null);

                // Bottom-anchored, full-width dialog with no margins and a 0.25 dim behind it.
                mBaseDialog = new BaseDialog.Builder(mContext)
                        .setGravity(Gravity.BOTTOM)
                        .setMargin(0, 0, 0, 0)
                        .setFillWidth(true)
                        .setContentView(contentView)
                        .setDimAmount(0.25f)
                        .create();

                mBottomSearchMenuContainer = contentView.findViewById(R.id.bottom_menu_container);
                mBottomSearchMenuTitle = contentView.findViewById(R.id.bottom_menu_title);
                mBottomSearchMenuTitle.setText(AppResUtils.getString(R.string.bottom_search_menu_title));
                mBottomSearchMenuDesc = contentView.findViewById(R.id.bottom_menu_desc);
                mBottomSearchMenuDesc.setTypeface(Typeface.DEFAULT_BOLD);
                mBottomSearchMenuOperationContainer = contentView.findViewById(R.id.bottom_menu_operation_container);

                // Horizontal list of search operations
                mBottomSearchMenuOperationRecyclerView = contentView.findViewById(R.id.bottom_menu_operation_list);
                // LayoutManager
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                // The horizontal LinearLayoutManager lays the operations out in one scrolling row.
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                mBottomSearchMenuOperationRecyclerView.setLayoutManager(layoutManager);
                // EntityAdapter
                mBottomSearchMenuOperationItemAdapter = new BottomSearchMenuOperationItemAdapter(mMenuOperationEntityList);
                mBottomSearchMenuOperationItemAdapter.iconPadding = (int) AppResUtils.getDimension(R.dimen.common_size_10);
                mBottomSearchMenuOperationItemAdapter.setOnItemClickListener(new BottomMenuOperationItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull MenuOperationEntity menuOperationEntity) {
                        handleBottomSearchMenuOperationItemClicked(menuOperationEntity);
                    }
                });
                mBottomSearchMenuOperationRecyclerView.setAdapter(mBottomSearchMenuOperationItemAdapter);

                // bottomSearchMenuAccessContainer
                mBottomSearchMenuAccessContainer = contentView.findViewById(R.id.bottom_menu_operation_access_container);

                mBtnBottomSearchMenuCancel = contentView.findViewById(R.id.btn_bottom_menu_cancel);
                mBtnBottomSearchMenuCancel.setTextColor(AppResUtils.getColor(getCancelTextColorId()));
                mBtnBottomSearchMenuCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With a listener set, only onCanceled runs and the dialog is left open
                        // for the listener to close; without a listener, the dialog dismisses
                        // itself.
                        if (mOnBottomSearchMenuListener != null) {
                            mOnBottomSearchMenuListener.onCanceled();
                        } else {
                            dismiss();
                        }
                    }
                });
            } else {
                // Reached only when the context is null, which the constructor's @NonNull does not
                // enforce at runtime.
                throw new RuntimeException(TAG + " has not been initialized yet!");
            }
        }
    }

    public void show(String title, String cancel) {
        // Does nothing before init or while the dialog is already visible, so a second call cannot
        // rebuild the list under an open menu.
        if (mBaseDialog != null && !mBaseDialog.isShowing()) {

            initBottomSearchMenuOperationList();

            // Title
            if (title != null) {
                // For a favorite vertex, the first character of the pure name gets the icon
                // typeface and the yellow tint; the other characters keep the bold default set on
                // the description in init.
                String pureTitleStr = VertexWrapperHelper.getPureVertexName(title);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(pureTitleStr);
                if (VertexWrapperHelper.checkIsFavorite(mVertexWrapperEntity)) {
                    spanBuilder.setSpan(new TypefaceSpan(FontUtils.getInstance().getTypefaceIconFont(mContext)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanBuilder.setSpan(new ForegroundColorSpan(AppResUtils.getColor(R.color.common_color_tint_yellow)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mBottomSearchMenuDesc.setText(spanBuilder, TextView.BufferType.SPANNABLE);
            }

            // Cancel
            if (cancel != null) {
                mBtnBottomSearchMenuCancel.setText(cancel);
            }

            // The removal methods must run after initBottomSearchMenuOperationList and before the
            // conversion, because they edit the list that is converted next.
            updateBottomSearchMenuTitleVisibility();
            updateBottomSearchMenuBaiduContainerVisibility();
            updateBottomSearchMenuTikTokContainerVisibility();
            updateBottomSearchMenuDianpingContainerVisibility();
            updateBottomSearchMenuTaobaoContainerVisibility();
            updateBottomSearchMenuCtripContainerVisibility();
            updateBottomSearchMenuAccessContainerVisibility();

            // With needDivider set to true, the default web search entry moves to the front and a
            // divider follows it.
            List<MultiItemEntity> multiItemEntityList = BottomSearchMenuListHelper.convertToBottomSearchMenuItemList(mMenuOperationEntityList, true);
            mBottomSearchMenuOperationItemAdapter.setNewData(multiItemEntityList);

            mBaseDialog.show();
        }
    }

    public void dismiss() {
        // Does nothing before init or when the dialog is not showing.
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            mBaseDialog.dismiss();
        }
    }

    /**
     * Implemented by callers that handle cancel themselves; it replaces the default dismiss.
     */
    public interface OnBottomSearchMenuListener {
        void onCanceled();
    }

}
