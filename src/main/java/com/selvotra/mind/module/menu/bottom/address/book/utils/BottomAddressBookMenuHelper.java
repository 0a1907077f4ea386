/*
 * Shows a bottom-anchored dialog that lists operations for whatever entry is in
 * mAddressBookEntity, and turns each tap into an event instead of changing the entry. init
 * inflates the layout once and wires up the horizontal operation list, the cancel button and two
 * confirm dialogs. Each show rebuilds the operation list from the tree configuration, removes
 * block or unblock depending on the entry's blacklist state, and then refreshes the adapter.
 * Delete and block post only after their confirm dialog is accepted, while unblock posts at once.
 * Filtering and every posted payload read mAddressBookEntity at the moment they run.
 */
package com.selvotra.mind.module.menu.bottom.address.book.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvotra.awesome.view.widget.textview.AwesomeHorizontalIconTextView;
import com.selvotra.awesomedialog.BaseDialog;
import com.selvotra.common.widget.dialog.CommonConfirmDialog;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.address.book.utils.AddressBookEntityHelper;
import com.selvotra.data.center.dynamic.utils.CommonTreeNodeBuilder;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import static com.selvotra.mind.module.menu.bottom.address.book.utils.BottomAddressBookMenuOperationTypeConstants.BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE;
import static com.selvotra.mind.module.menu.bottom.address.book.utils.BottomAddressBookMenuOperationTypeConstants.BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_BLOCK;
import static com.selvotra.mind.module.menu.bottom.address.book.utils.BottomAddressBookMenuOperationTypeConstants.BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_DELETE;
import static com.selvotra.mind.module.menu.bottom.address.book.utils.BottomAddressBookMenuOperationTypeConstants.BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_UNBLOCK;

/**
 * Bottom-sheet menu for one address book entry, offering delete, block and unblock. It does not
 * change the entry itself: each choice posts an AddressBookBaseRequest on the default EventBus. Call
 * init before show, because show does nothing until the dialog exists.
 */
public class BottomAddressBookMenuHelper {

    /**
     * Used as the log tag and as the prefix of the exception message thrown by init.
     */
    private final static String TAG = BottomAddressBookMenuHelper.class.getSimpleName();

    /**
     * Layout inflated when init receives 0; a subclass can supply another one through
     * getLayoutResId.
     */
    private final static int DEFAULT_LAYOUT_ID = R.layout.layout_bottom_menu;
    /**
     * Used to inflate the menu and build both confirm dialogs; init throws if it is null.
     */
    private Context mContext;
    //ui
    private BaseDialog mBaseDialog;
    // title
    private ConstraintLayout mBottomAddressBookMenuContainer;
    private TextView mBottomAddressBookMenuTitle;
    // desc
    private TextView mBottomAddressBookMenuDesc;
    private View mHorizontalDivider;
    // operation
    private ConstraintLayout mBottomAddressBookMenuOperationContainer;
    private RecyclerView mBottomAddressBookMenuOperationRecyclerView;
    private BottomMenuOperationItemAdapter mBottomMenuOperationItemAdapter;
    // access
    private AwesomeHorizontalIconTextView mBottomAddressBookMenuAccessContainer;
    // cancel
    private TextView mBtnBottomAddressBookMenuCancel;
    /**
     * When it is set, a cancel tap calls only onCanceled and the menu does not close itself, so
     * closing is left to the listener; when it is null, the cancel tap dismisses the menu
     * directly.
     */
    private OnBottomAddressBookMenuListener mOnBottomAddressBookMenuListener;
    /**
     * The same list instance is handed to the adapter in init, then cleared, refilled and filtered
     * on every show before it is passed to replaceItems.
     */
    private List<MenuOperationEntity> mMenuOperationEntityList = new ArrayList<>();
    /**
     * Read when a tap or confirm happens, not captured at show time, so reassigning it while the
     * menu or a confirm dialog is open changes which entry gets serialized.
     */
    public AddressBookEntity mAddressBookEntity;
    /**
     * Created once in init together with its listener, and reused for every delete confirmation.
     */
    private CommonConfirmDialog mDeleteConfirmDialog;
    private CommonConfirmDialog mBlockConfirmDialog;

    /**
     * Only stores its arguments; no views or dialogs exist until init runs.
     */
    public BottomAddressBookMenuHelper(Context context, OnBottomAddressBookMenuListener listener) {
        this.mContext = context;
        this.mOnBottomAddressBookMenuListener = listener;
    }

    /**
     * Hook that subclasses can override to inflate a different layout by default; it must still
     * contain every view id that init looks up.
     */
    protected int getLayoutResId() {
        return DEFAULT_LAYOUT_ID;
    }

    /**
     * Hook that subclasses can override to change the cancel text color; it returns a color
     * resource id, not a color value.
     */
    protected int getCancelTextColorId() {
        return R.color.common_color_label_black;
    }

    /**
     * Block needs confirmation, so the request is posted only from the block dialog's onConfirmed.
     */
    private void handleBottomAddressBookMenuBlock() {
        showBlockConfirmDialog();
    }

    /**
     * Unblock has no confirm step and posts as soon as the item is tapped.
     */
    private void handleBottomAddressBookMenuUnblock() {
        postAddressBookUnblockRequestEvent(mAddressBookEntity);
    }

    private void handleBottomAddressBookMenuDelete() {
        showDeleteConfirmDialog();
    }

    private void initDeleteConfirmDialog(Context context) {
        // onConfirmed posts before it dismisses, so the request is built from mAddressBookEntity
        // as it is at confirm time; cancelling posts nothing.
        mDeleteConfirmDialog = new CommonConfirmDialog(context, new CommonConfirmDialog.OnCommonConfirmDialogListener() {

            @Override
            public void onConfirmed() {
                postAddressBookDeleteRequestEvent(mAddressBookEntity);
                dismissDeleteConfirmDialog();
            }

            @Override
            public void onCanceled() {
                dismissDeleteConfirmDialog();
            }
        });
        mDeleteConfirmDialog.init(0);
    }

    /**
     * Does nothing before init, because the dialog is created there.
     */
    private void showDeleteConfirmDialog() {
        if (mDeleteConfirmDialog != null) {
            String title = AppResUtils.getString(R.string.delete_address_book_confirm_title);
            String btnCancel = AppResUtils.getString(R.string.tips_cancel);
            String btnOK = AppResUtils.getString(R.string.tips_confirm_delete);
            mDeleteConfirmDialog.show(title, btnCancel, btnOK);
        }
    }

    private void dismissDeleteConfirmDialog() {
        if (mDeleteConfirmDialog != null) {
            mDeleteConfirmDialog.dismiss();
        }
    }

    /**
     * Puts the entity in data as a fastjson string under the common address book target; the block
     * and unblock posts below differ from this one only in their type value.
     */
    private void postAddressBookDeleteRequestEvent(AddressBookEntity addressBookEntity) {
        app.event.TargetInfo addressBookEvent = new app.address.event.AddressBookBaseRequest();
        addressBookEvent.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        addressBookEvent.type = AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_REQUEST;
        addressBookEvent.data = JSON.toJSONString(addressBookEntity);
        EventBus.getDefault().post(addressBookEvent);
    }

    private void initBlockConfirmDialog(Context context) {
        // Mirrors the delete dialog: confirming posts a block request and closes the dialog, and
        // cancelling only closes it.
        mBlockConfirmDialog = new CommonConfirmDialog(context, new CommonConfirmDialog.OnCommonConfirmDialogListener() {

            @Override
            public void onConfirmed() {
                postAddressBookBlockRequestEvent(mAddressBookEntity);
                dismissBlockConfirmDialog();
            }

            @Override
            public void onCanceled() {
                dismissBlockConfirmDialog();
            }
        });
        mBlockConfirmDialog.init(0);
    }

    /**
     * Does nothing before init; the title and the confirm label are block-specific, while the
     * cancel label is shared with the delete dialog.
     */
    private void showBlockConfirmDialog() {
        if (mBlockConfirmDialog != null) {
            String title = AppResUtils.getString(R.string.block_address_book_confirm_title);
            String btnCancel = AppResUtils.getString(R.string.tips_cancel);
            String btnOK = AppResUtils.getString(R.string.tips_confirm_block);
            mBlockConfirmDialog.show(title, btnCancel, btnOK);
        }
    }

    private void dismissBlockConfirmDialog() {
        if (mBlockConfirmDialog != null) {
            mBlockConfirmDialog.dismiss();
        }
    }

    /**
     * Posted only after the block confirmation is accepted.
     */
    private void postAddressBookBlockRequestEvent(AddressBookEntity addressBookEntity) {
        app.event.TargetInfo addressBookEvent = new app.address.event.AddressBookBaseRequest();
        addressBookEvent.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        addressBookEvent.type = AddressBookEvent.TYPE_ADDRESS_BOOK_BLOCK_REQUEST;
        addressBookEvent.data = JSON.toJSONString(addressBookEntity);
        EventBus.getDefault().post(addressBookEvent);
    }

    /**
     * Posted directly from the item tap, with no confirmation.
     */
    private void postAddressBookUnblockRequestEvent(AddressBookEntity addressBookEntity) {
        app.event.TargetInfo addressBookEvent = new app.address.event.AddressBookBaseRequest();
        addressBookEvent.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        addressBookEvent.type = AddressBookEvent.TYPE_ADDRESS_BOOK_UNBLOCK_REQUEST;
        addressBookEvent.data = JSON.toJSONString(addressBookEntity);
        EventBus.getDefault().post(addressBookEvent);
    }

    /**
     * The title, the description and the divider each pass a fixed false to
     * ViewHelper.updateViewGone, so their state is the same on every show whatever the entry is.
     */
    private void updateBottomAddressBookMenuTitleVisibility() {
        ViewHelper.updateViewGone(mBottomAddressBookMenuTitle, false);
    }

    private void updateBottomAddressBookMenuDescVisibility() {
        ViewHelper.updateViewGone(mBottomAddressBookMenuDesc, false);
    }

    private void updateBottomAddressBookMenuHorizontalDividerVisibility() {
        ViewHelper.updateViewGone(mHorizontalDivider, false);
    }

    /**
     * Linear scan that returns the index of the first item whose operationType equals the given
     * type. It returns -1 when the list is empty, the type is blank or nothing matches; for
     * example, [delete, block, unblock] with the block type gives 1.
     */
    private int getTargetPosition(List<MenuOperationEntity> menuOperationEntityList, String operationType) {
        int position = -1;
        if (ObjectUtils.isNotEmpty(menuOperationEntityList) && !StringUtils.isBlank(operationType)) {
            for (int i = 0; i < menuOperationEntityList.size(); i++) {
                MenuOperationEntity menuOperationEntity = menuOperationEntityList.get(i);
                if (operationType.equals(menuOperationEntity.operationType)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * For a blacklisted entry this removes block, and the unblock method below removes unblock for
     * any other entry. Starting from [delete, block, unblock], a blacklisted entry ends with
     * [delete, unblock] and any other entry with [delete, block].
     */
    private void updateBottomAddressBookMenuBlockContainerVisibility() {
        if (AddressBookEntityHelper.isAddressBookOnBlacklist(mAddressBookEntity)) {
            int position = getTargetPosition(mMenuOperationEntityList, BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_BLOCK);
            // Guards against calling remove(-1) when the item is already absent, which would
            // throw.
            if (position >= 0) {
                mMenuOperationEntityList.remove(position);
            }
        }
        Log.i(TAG, "updateBottomAddressBookMenuBlockContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    private void updateBottomAddressBookMenuUnblockContainerVisibility() {
        // Depends on the list having just been rebuilt in show; otherwise an item removed on an
        // earlier show could not come back after the entry's blacklist state changed.
        if (!AddressBookEntityHelper.isAddressBookOnBlacklist(mAddressBookEntity)) {
            int position = getTargetPosition(mMenuOperationEntityList, BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_UNBLOCK);
            if (position >= 0) {
                mMenuOperationEntityList.remove(position);
            }
        }
        Log.i(TAG, "updateBottomAddressBookMenuUnblockContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * Besides setting the access container's state, this moves the cancel button's top anchor to
     * the bottom of the operation container, with a common_size_10 margin.
     */
    private void updateBottomAddressBookMenuAccessContainerVisibility() {
        ViewHelper.updateViewGone(mBottomAddressBookMenuAccessContainer, false);

        ConstraintSet mConstraintSet = new ConstraintSet();
        // The clone copies the container's current constraints, so applyTo keeps them all and
        // changes only the cancel button's top link.
        mConstraintSet.clone(mBottomAddressBookMenuContainer);
        int startViewId = mBtnBottomAddressBookMenuCancel.getId();
        int endViewId = mBottomAddressBookMenuOperationContainer.getId();
        int paddingHorizontal = (int) AppResUtils.getDimension(R.dimen.common_size_10);
        // The old top constraint is cleared first, so only the new connection to the operation
        // container takes effect.
        mConstraintSet.clear(startViewId, ConstraintSet.TOP);
        mConstraintSet.connect(startViewId, ConstraintSet.TOP, endViewId, ConstraintSet.BOTTOM, paddingHorizontal);
        mConstraintSet.applyTo(mBottomAddressBookMenuContainer);
    }

    private void initBottomAddressBookMenuOperationList() {
        // Clearing first stops repeated show calls from appending duplicate items.
        mMenuOperationEntityList.clear();
        // The tree is rebuilt from the constant JSON on every show, and the root's child names
        // become the operation types, in the order the builder returns them.
        CommonTreeNodeBuilder.getInstance().build(BottomAddressBookMenuOperationNodeListTestData.BOTTOM_ADDRESS_BOOK_MENU_OPERATION_NODE_LIST_CONFIG_1);
        List<String> childNameList = CommonTreeNodeBuilder.getInstance().getChildNameListByParentNodeName(BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE);
        for (final String operationType : childNameList) {
            MenuOperationEntity menuOperationEntity = new MenuOperationEntity();
            menuOperationEntity.operationType = operationType;
            // A type missing from the config gets a null name and icon id 0, but it is still added
            // to the list.
            menuOperationEntity.operationName = BottomAddressBookMenuOperationTypeConfig.getBottomAddressBookMenuOperationTypeName(operationType);
            menuOperationEntity.iconId = BottomAddressBookMenuOperationTypeConfig.getBottomAddressBookMenuOperationTypeIconId(operationType);
            mMenuOperationEntityList.add(menuOperationEntity);
        }
        Log.v(TAG, "initBottomAddressBookMenuOperationList: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * Sends the tapped item to its handler and then closes the menu on every tap, including types
     * that no case matches; the confirm dialogs are separate objects and are shown before this
     * dismiss runs.
     */
    private void handleBottomAddressBookMenuOperationItemClicked(MenuOperationEntity menuOperationEntity) {
        String operationType = menuOperationEntity.operationType;
        // A switch on a String throws NullPointerException if operationType is null.
        switch (operationType) {
            case BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_DELETE:
                handleBottomAddressBookMenuDelete();
                break;
            case BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_BLOCK:
                handleBottomAddressBookMenuBlock();
                break;
            case BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_UNBLOCK:
                handleBottomAddressBookMenuUnblock();
                break;
        }
        this.dismiss();
    }

    /**
     * Only the first call does any work, because later calls find mBaseDialog already set. A resId
     * of 0 selects getLayoutResId, and any other value is inflated in its place.
     */
    public void init(int resId) {
        if (mBaseDialog == null) {
            if (mContext == null) {
                throw new RuntimeException(TAG + " has not been initialized yet!");
            }

            // The confirm dialogs are created before the menu, so they exist by the time any item
            // can be tapped.
            initDeleteConfirmDialog(mContext);
            initBlockConfirmDialog(mContext);

            int contentViewId;
            if (resId == 0) {
                contentViewId = getLayoutResId();
            } else {
                contentViewId = resId;
            }
            // The layout is inflated without a parent and wrapped in a dialog that sits at the
            // bottom, fills the width, has no margins and dims the background by 0.25.
            View view = View.inflate(mContext, contentViewId, null);
            mBaseDialog = new BaseDialog.Builder(mContext)
                    .setGravity(Gravity.BOTTOM)
                    .setMargin(0, 0, 0, 0)
                    .setFillWidth(true)
                    .setContentView(view)
                    .setDimAmount(0.25f)
                    .create();

            mBottomAddressBookMenuContainer = view.findViewById(R.id.bottom_menu_container);

            mBottomAddressBookMenuTitle = (TextView) view.findViewById(R.id.bottom_menu_title);
            // Default title text; show replaces it only when it is passed a non-null title.
            mBottomAddressBookMenuTitle.setText(AppResUtils.getString(R.string.bottom_search_menu_title));

            mBottomAddressBookMenuDesc = (TextView) view.findViewById(R.id.bottom_menu_desc);
            mBottomAddressBookMenuDesc.setTypeface(Typeface.DEFAULT_BOLD);

            mHorizontalDivider = view.findViewById(R.id.horizontal_divider_under_menu_desc);

            mBottomAddressBookMenuOperationContainer = view.findViewById(R.id.bottom_menu_operation_container);
            mBottomAddressBookMenuOperationRecyclerView = (RecyclerView) view.findViewById(R.id.bottom_menu_operation_list);
            // The operations are laid out horizontally, one item per operation type left after
            // filtering.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBottomAddressBookMenuOperationRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter keeps a reference to the shared list that show rebuilds.
            mBottomMenuOperationItemAdapter = new BottomMenuOperationItemAdapter(mContext, mMenuOperationEntityList);
            // Every item tap goes through the dispatcher, which also dismisses the menu.
            mBottomMenuOperationItemAdapter.setOnItemClickListener(menuOperationEntity -> handleBottomAddressBookMenuOperationItemClicked(menuOperationEntity));
            mBottomAddressBookMenuOperationRecyclerView.setAdapter(mBottomMenuOperationItemAdapter);

            mBottomAddressBookMenuAccessContainer = view.findViewById(R.id.bottom_menu_operation_access_container);

            mBtnBottomAddressBookMenuCancel = (TextView) view.findViewById(R.id.btn_bottom_menu_cancel);
            mBtnBottomAddressBookMenuCancel.setTextColor(AppResUtils.getColor(getCancelTextColorId()));
            mBtnBottomAddressBookMenuCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnBottomAddressBookMenuListener != null) {
                        mOnBottomAddressBookMenuListener.onCanceled();
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Does nothing before init or while the menu is already visible, so a repeated call does not
     * rebuild the list under an open menu. A null title or cancel keeps the text currently shown.
     */
    public void show(String title, String cancel) {
        if (mBaseDialog != null && !mBaseDialog.isShowing()) {
            // The list must be rebuilt before the two filter calls below and before replaceItems,
            // or the adapter would show stale or unfiltered items.
            initBottomAddressBookMenuOperationList();

            if (title != null) {
                mBottomAddressBookMenuTitle.setText(title);
            }

            if (cancel != null) {
                mBtnBottomAddressBookMenuCancel.setText(cancel);
            }

            updateBottomAddressBookMenuTitleVisibility();

            updateBottomAddressBookMenuDescVisibility();
            updateBottomAddressBookMenuHorizontalDividerVisibility();
            updateBottomAddressBookMenuBlockContainerVisibility();
            updateBottomAddressBookMenuUnblockContainerVisibility();
            updateBottomAddressBookMenuAccessContainerVisibility();
            // The adapter is refreshed only after both filters have run, so it receives the final
            // list.
            mBottomMenuOperationItemAdapter.replaceItems(mMenuOperationEntityList);

            mBaseDialog.show();
        }
    }

    /**
     * Safe to call before init or when the menu is hidden; in both cases it does nothing.
     */
    public void dismiss() {
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            mBaseDialog.dismiss();
        }
    }

    /**
     * The only callback is for the cancel button; item taps never reach it.
     */
    public interface OnBottomAddressBookMenuListener {

        void onCanceled();

    }
}
