/*
 * Builds a bottom-anchored dialog that shows a horizontal list of link operations, then carries
 * out the one the user picks. init inflates the layout once and wires the views, the adapter and
 * the cancel handler. show rebuilds the operation list from the bundled tree data, adjusts the
 * layout and opens the dialog, so init must run first or show does nothing. A tapped item either
 * copies mTitle and mUrl to the clipboard or posts a default-search modify request on the
 * EventBus, and the dialog is then dismissed. The list builder and the adapter share one entity
 * list.
 */
package com.selvotra.mind.module.menu.bottom.link.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvotra.awesome.view.widget.textview.AwesomeHorizontalIconTextView;
import com.selvotra.awesomedialog.BaseDialog;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.widget.toast.ToastHelper;
import com.selvotra.data.center.dynamic.utils.CommonTreeNodeBuilder;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.utils.AppResUtils;
import app.util2.ClipboardUtils;
import com.selvotra.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomLinkMenuHelper {
    private static final String TAG = BottomLinkMenuHelper.class.getSimpleName();

    private static final int DEFAULT_LAYOUT_ID = R.layout.layout_bottom_menu;

    /**
     * Hook for subclasses. init falls back to this layout when it is passed 0.
     */
    protected int getLayoutResId() {
        return DEFAULT_LAYOUT_ID;
    }

    /**
     * Color resource for the cancel button's text. init reads it once, and subclasses may override
     * it.
     */
    protected int getCancelTextColorId() {
        return R.color.common_color_label_black;
    }

    private Context mContext;

    private ConstraintLayout mBottomLinkMenuContainer;
    private TextView mBottomLinkMenuTitle;
    private TextView mBottomLinkMenuDesc;
    private View mHorizontalDivider;
    private ConstraintLayout mBottomLinkMenuOperationContainer;
    private RecyclerView mBottomLinkMenuOperationRecyclerView;
    private AwesomeHorizontalIconTextView mBottomLinkMenuAccessContainer;

    private TextView mBtnBottomLinkMenuCancel;

    private BaseDialog mBaseDialog;

    /**
     * Refilled in place by initBottomLinkMenuOperationList on every show. It is given to the
     * adapter in init and passed again through replaceItems.
     */
    private List<MenuOperationEntity> mMenuOperationEntityList = new ArrayList<>();

    private BottomMenuOperationItemAdapter mBottomMenuOperationItemAdapter;

    private OnBottomLinkMenuListener mOnBottomLinkMenuListener;

    public BottomLinkMenuHelper(Context context, OnBottomLinkMenuListener listener) {
        this.mContext = context;
        this.mOnBottomLinkMenuListener = listener;
    }

    private void showToastSuccessInfoShort(String message) {
        ToastHelper.showToastSuccessInfoShort(message);
    }

    /**
     * Read only when the copy operation runs, so callers must set them before the user taps it.
     */
    public String mTitle;
    public String mUrl;

    private void handleBottomLinkMenuCopy() {
        // Joins the two values with one space: title Docs and url u give Docs u. String.format
        // writes a null field as the text null.
        String clipBoardText = String.format("%s %s", mTitle, mUrl);
        ClipboardUtils.setTextClipboard(mContext, clipBoardText);
        showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_copy_success));
    }

    private void handleBottomLinkMenuSet() {
        postBottomMenuDefaultSearchModifyRequestEvent();
    }

    private void postBottomMenuDefaultSearchModifyRequestEvent() {
        Event event = new BottomMenuEvent();
        event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_DEFAULT_SEARCH_MODIFY_REQUEST;
        // fastjson serializes the boolean as the text true, and receivers of this event get that
        // text in data.
        event.data = JSON.toJSONString(true);
        EventBus.getDefault().post(event);
    }

    private void updateBottomLinkMenuTitleVisibility() {
        ViewHelper.updateViewGone(mBottomLinkMenuTitle, false);
    }

    private void updateBottomLinkMenuDescVisibility() {
        ViewHelper.updateViewGone(mBottomLinkMenuDesc, false);
    }

    private void updateBottomLinkMenuHorizontalDividerVisibility() {
        ViewHelper.updateViewGone(mHorizontalDivider, false);
    }

    private void updateBottomLinkMenuAccessContainerVisibility() {
        ViewHelper.updateViewGone(mBottomLinkMenuAccessContainer, false);
        // The cancel button's old top constraint is cleared before the new one is connected, so
        // the button ends up anchored only below the operation container, with the common_size_10
        // dimension as its margin. clone copies the container's current constraints, and applyTo
        // writes the edited set back.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mBottomLinkMenuContainer);
        int cancelViewId = mBtnBottomLinkMenuCancel.getId();
        int operationViewId = mBottomLinkMenuOperationContainer.getId();
        int topMargin = (int) AppResUtils.getDimension(R.dimen.common_size_10);
        constraintSet.clear(cancelViewId, ConstraintSet.TOP);
        constraintSet.connect(cancelViewId, ConstraintSet.TOP, operationViewId, ConstraintSet.BOTTOM, topMargin);
        constraintSet.applyTo(mBottomLinkMenuContainer);
    }

    /**
     * Operation tree source, parsed again on every show. Its root nodeName must equal
     * BOTTOM_LINK_MENU_OPERATION_TYPE, or the child lookup below returns no entries.
     */
    private static final String TEST_DATA = BottomLinkMenuOperationNodeListTestData.BOTTOM_LINK_MENU_OPERATION_NODE_LIST_CONFIG_1;

    private void initBottomLinkMenuOperationList() {
        mMenuOperationEntityList.clear();

        // Parses the JSON into the shared builder singleton, then takes the root's child names as
        // operation types. With the shown data these are the copy and set constants.
        CommonTreeNodeBuilder.getInstance().build(TEST_DATA);
        List<String> menuOperationTypeList = CommonTreeNodeBuilder.getInstance().getChildNameListByParentNodeName(BottomLinkMenuOperationTypeConstants.BOTTOM_LINK_MENU_OPERATION_TYPE);

        for (String operationType : menuOperationTypeList) {
            MenuOperationEntity menuOperationEntity = new MenuOperationEntity();
            menuOperationEntity.operationType = operationType;
            // A type missing from the config gets a null name and icon id 0.
            menuOperationEntity.operationName = BottomLinkMenuOperationTypeConfig.getBottomLinkMenuOperationTypeName(menuOperationEntity.operationType);
            menuOperationEntity.iconId = BottomLinkMenuOperationTypeConfig.getBottomLinkMenuOperationTypeIconId(menuOperationEntity.operationType);
            mMenuOperationEntityList.add(menuOperationEntity);
        }
        Log.v(TAG, "initBottomLinkMenuOperationList: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    private void handleBottomLinkMenuOperationItemClicked(MenuOperationEntity menuOperationEntity) {
        // A null operationType would throw NullPointerException here. Any type other than copy or
        // set does nothing, but the menu is still dismissed.
        switch (menuOperationEntity.operationType) {
            case BottomLinkMenuOperationTypeConstants.BOTTOM_LINK_MENU_OPERATION_TYPE_COPY:
                handleBottomLinkMenuCopy();
                break;
            case BottomLinkMenuOperationTypeConstants.BOTTOM_LINK_MENU_OPERATION_TYPE_SET:
                handleBottomLinkMenuSet();
                break;
        }
        dismiss();
    }

    /**
     * The body runs only while no dialog exists, so later calls keep the first layout. A layoutId
     * of 0 selects getLayoutResId(), and a null context throws a RuntimeException.
     */
    public void init(@LayoutRes int layoutId) {
        if (mBaseDialog == null) {
            if (mContext != null) {
                layoutId = layoutId == 0 ? getLayoutResId() : layoutId;
                View contentView = View.inflate(mContext, layoutId, null);
                // Bottom gravity, zero margins and fill width make the dialog span the bottom edge
                // of the screen, and the background is dimmed by 0.25.
                mBaseDialog = new BaseDialog
                        .Builder(mContext)
                        .setGravity(Gravity.BOTTOM)
                        .setMargin(0, 0, 0, 0)
                        .setFillWidth(true)
                        .setContentView(contentView)
                        .setDimAmount(0.25F)
                        .create();

                mBottomLinkMenuContainer = contentView.findViewById(R.id.bottom_menu_container);

                mBottomLinkMenuTitle = contentView.findViewById(R.id.bottom_menu_title);
                mBottomLinkMenuTitle.setText(AppResUtils.getString(R.string.bottom_search_menu_title));

                mBottomLinkMenuDesc = contentView.findViewById(R.id.bottom_menu_desc);
                mBottomLinkMenuDesc.setTypeface(Typeface.DEFAULT_BOLD);

                mHorizontalDivider = contentView.findViewById(R.id.horizontal_divider_under_menu_desc);

                mBottomLinkMenuOperationContainer = contentView.findViewById(R.id.bottom_menu_operation_container);
                mBottomLinkMenuOperationRecyclerView = contentView.findViewById(R.id.bottom_menu_operation_list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mBottomLinkMenuOperationRecyclerView.setLayoutManager(linearLayoutManager);

                // The adapter holds the same list object that show later refills.
                mBottomMenuOperationItemAdapter = new BottomMenuOperationItemAdapter(mContext, mMenuOperationEntityList);
                mBottomMenuOperationItemAdapter.setOnItemClickListener(new BottomMenuOperationItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(MenuOperationEntity menuOperationEntity) {
                        handleBottomLinkMenuOperationItemClicked(menuOperationEntity);
                    }
                });

                mBottomLinkMenuOperationRecyclerView.setAdapter(mBottomMenuOperationItemAdapter);

                mBottomLinkMenuAccessContainer = contentView.findViewById(R.id.bottom_menu_operation_access_container);

                mBtnBottomLinkMenuCancel = contentView.findViewById(R.id.btn_bottom_menu_cancel);
                mBtnBottomLinkMenuCancel.setTextColor(AppResUtils.getColor(getCancelTextColorId()));
                mBtnBottomLinkMenuCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When a listener is set, it alone handles cancel, and the dialog stays
                        // open unless the listener calls dismiss.
                        if (mOnBottomLinkMenuListener != null) {
                            mOnBottomLinkMenuListener.onCanceled();
                        } else {
                            dismiss();
                        }
                    }
                });
            } else {
                throw new RuntimeException(TAG + " has not been initialized yet!");
            }
        }
    }

    /**
     * Does nothing before init or while the dialog is already showing.
     */
    public void show(String title, String desc) {
        if (mBaseDialog != null && !mBaseDialog.isShowing()) {
            initBottomLinkMenuOperationList();

            // A non-null desc replaces the cancel button's text; null keeps the current text.
            if (desc != null) {
                mBtnBottomLinkMenuCancel.setText(desc);
            }
            updateBottomLinkMenuTitleVisibility();
            updateBottomLinkMenuDescVisibility();
            updateBottomLinkMenuHorizontalDividerVisibility();
            updateBottomLinkMenuAccessContainerVisibility();
            // Pushes the freshly rebuilt list to the adapter before the dialog appears.
            mBottomMenuOperationItemAdapter.replaceItems(mMenuOperationEntityList);
            mBaseDialog.show();
        }
    }

    /**
     * Does nothing if init never built the dialog or if it is already hidden, so both the item
     * handler and the cancel handler can call it.
     */
    public void dismiss() {
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            mBaseDialog.dismiss();
        }
    }

    /**
     * Implementers take over cancel handling, including closing the menu through dismiss.
     */
    public interface OnBottomLinkMenuListener {
        void onCanceled();
    }
}
