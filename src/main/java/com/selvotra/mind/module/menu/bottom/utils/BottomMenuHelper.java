/*
 * Builds and runs a bottom-sheet menu of operations for one vertex wrapper entity. init inflates
 * the layout once and wires a horizontal operation list, an access row and a cancel button. show
 * then rebuilds the operation list from a fixed tree, removes the entries that the entity's state
 * (donor, donee, favorite, has child, not exist) and the delete-history flag rule out, and opens
 * the dialog. Clicking an entry dispatches on its operation type string to a handler, and then the
 * menu is dismissed. A handler may copy text, open a confirm or secondary dialog, route to a share
 * screen, or post an EventBus event carrying the entity as JSON. Callers must call init before
 * show, and must set the public entity, flag and description fields before show or before a click.
 */
package com.selvotra.mind.module.menu.bottom.utils;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.awesome.view.widget.textview.AwesomeHorizontalIconTextView;
import com.selvotra.awesomedialog.BaseDialog;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.widget.dialog.CommonConfirmDialog;
import com.selvotra.common.widget.dialog.DisbandConfirmDialog;
import com.selvotra.common.widget.toast.ToastHelper;
import com.selvotra.data.center.dynamic.utils.CommonTreeNodeBuilder;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.dialog.bottom.delete.utils.BottomDeleteDialogHelper;
import com.selvotra.mind.module.dialog.bottom.share.utils.BottomShareDialogHelper;
import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.AwesomeUtils;
import app.util2.ClipboardUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses can swap the layout and the cancel text color through the two protected hooks. All
 * other state lives in the fields below and is reused across every show of the same instance.
 */
public class BottomMenuHelper {

    private static final String TAG = "BottomMenuHelper";

    /**
     * Used to inflate the layout and build the dialogs. init throws when it is null.
     */
    private Context mContext;
    /**
     * Null until init builds it. While it is null, show and dismiss do nothing. Once it is set,
     * later init calls skip the build entirely, so the views are created only once.
     */
    private BaseDialog mBaseDialog;

    private ConstraintLayout mBottomMenuContainer;

    private TextView mBottomMenuTitle;
    private TextView mBottomMenuDesc;

    private ConstraintLayout mBottomMenuOperationContainer;
    private RecyclerView mBottomMenuOperationRecyclerView;
    private BottomMenuOperationItemAdapter mBottomMenuOperationItemAdapter;
    /**
     * The same list instance is handed to the adapter in init. Each show clears and refills it,
     * the visibility filters remove entries from it in place, and the filtered list is then passed
     * to replaceItems.
     */
    private List<MenuOperationEntity> mMenuOperationEntityList = new ArrayList<>();

    /**
     * Replaced with a new dialog on every showDeleteConfirmDialog call, so its listener always
     * captures the operate type of the current request.
     */
    private CommonConfirmDialog mDeleteConfirmDialog;
    /**
     * Created once in init. showDisbandConfirmDialog does nothing until then.
     */
    private DisbandConfirmDialog mDisbandConfirmDialog;

    /**
     * Recreated each time the share dialog is requested.
     */
    private BottomShareDialogHelper mBottomShareDialogHelper;
    /**
     * Recreated each time the delete dialog is requested.
     */
    private BottomDeleteDialogHelper mBottomDeleteDialogHelper;

    private AwesomeHorizontalIconTextView mBottomMenuAccessContainer;

    private TextView mBtnBottomMenuCancel;

    /**
     * Set by the caller before show. The filters, handlers and posted events all read whatever
     * value it holds at that moment.
     */
    public VertexWrapperEntity mVertexWrapperEntity;

    /**
     * When true, the menu is in history mode and the filters keep only copy and clear. For
     * example, batch, send, report, share, disband and delete are all removed.
     */
    public boolean mIsDeleteHistory;

    /**
     * Source text for the copy operation. It must be non-null when copy is clicked, because
     * replaceAll is called on it directly.
     */
    public String mLexicalChainDesc;

    /**
     * May be null. In that case the cancel button dismisses the menu itself.
     */
    private OnBottomMenuListener mOnBottomMenuListener;

    /**
     * When a listener is given, the cancel button calls onCanceled instead of dismissing, so the
     * listener is then responsible for closing the menu.
     */
    public interface OnBottomMenuListener {

        void onCanceled();
    }

    private static final int DEFAULT_LAYOUT_ID = R.layout.layout_bottom_menu;

    /**
     * Used by init when it is passed 0 as the layout id.
     */
    protected int getLayoutResId() {
        return DEFAULT_LAYOUT_ID;
    }

    /**
     * Applied to the cancel button's text color in init.
     */
    protected int getCancelTextColorId() {
        return R.color.common_color_label_black;
    }

    /**
     * Only stores the arguments. No views or dialogs exist until init runs.
     */
    public BottomMenuHelper(Context context, OnBottomMenuListener onBottomMenuListener) {
        mContext = context;
        mOnBottomMenuListener = onBottomMenuListener;
    }

    private void showToastMsg(String content) {
        ToastHelper.showToastMsgShort(content);
    }

    private void showToastSuccessInfoShort(String content) {
        ToastHelper.showToastSuccessInfoShort(content);
    }

    /**
     * Removes every space character first, then passes the result through getPureVertexName with
     * true before writing it to the clipboard. For example, "a b c" becomes "abc" before the
     * helper runs. A success toast always follows the clipboard write.
     */
    private void handleBottomMenuCopy() {
        String name = mLexicalChainDesc.replaceAll(String.valueOf(' '), "");

        name = VertexWrapperHelper.getPureVertexName(name, true);

        ClipboardUtils.setTextClipboard(mContext, name);

        showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_copy_edge_success));
    }

    private void handleBottomMenuBatch() {
        postBottomMenuBatchOperationRequestEvent(mVertexWrapperEntity);
    }

    /**
     * The payload is the entity serialized as a JSON string, so subscribers must parse it back.
     * The target and type pair identifies this as a batch operation request.
     */
    private void postBottomMenuBatchOperationRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
        Event event = new BottomMenuEvent();
        event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_BATCH_OPERATION_REQUEST;
        event.data = JSON.toJSONString(vertexWrapperEntity);
        EventBus.getDefault().post(event);
    }

    /**
     * Only shows a not-implemented toast; no event is posted.
     */
    private void handleBottomMenuQuote() {
        showToastMsg(AppResUtils.getString(R.string.tips_has_not_implemented_yet));
    }

    /**
     * The success toast is shown right after posting. It does not wait for any subscriber's
     * result.
     */
    private void handleBottomMenuSend() {
        postPopupMenuSendRequestEvent(mVertexWrapperEntity);

        showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_send_success));
    }

    /**
     * Uses the popup menu target and type rather than the bottom menu ones. The entity is wrapped
     * together with the fixed "tag_home_activity" string before it is serialized.
     */
    private void postPopupMenuSendRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
        Event event = new PopupMenuEvent();
        event.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
        event.type = PopupMenuEvent.TYPE_POPUP_MENU_SEND_REQUEST;
        PopupMenuVertexWrapperEntity entity = new PopupMenuVertexWrapperEntity("tag_home_activity", vertexWrapperEntity);
        event.data = JSON.toJSONString(entity);
        EventBus.getDefault().post(event);
    }

    private void handleBottomMenuReport() {
        postBottomMenuReportRequestEvent(mVertexWrapperEntity);
    }

    /**
     * Same shape as the batch event, but with the report request type.
     */
    private void postBottomMenuReportRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
        Event event = new BottomMenuEvent();
        event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_REPORT_REQUEST;
        event.data = JSON.toJSONString(vertexWrapperEntity);
        EventBus.getDefault().post(event);
    }

    /**
     * Reuses the delete confirm dialog. The clear type string selects the clear texts and, on
     * confirm, the clear event.
     */
    private void handleBottomMenuClear() {
        showDeleteConfirmDialog("bottom_menu_operation_type_clear");
    }

    /**
     * Built on the top activity or the application from AwesomeUtils, not on mContext.
     */
    private void initBottomShareDialogHelper() {
        mBottomShareDialogHelper = new BottomShareDialogHelper(AwesomeUtils.getTopActivityOrApp());
        mBottomShareDialogHelper.init(0);
    }

    /**
     * The entity is assigned before show so the dialog has it when it opens in the
     * "bottom_share_state_init" state.
     */
    private void showBottomShareDialog(VertexWrapperEntity vertexWrapperEntity) {
        initBottomShareDialogHelper();
        if (mBottomShareDialogHelper != null) {
            mBottomShareDialogHelper.mVertexWrapperEntity = vertexWrapperEntity;
            mBottomShareDialogHelper.show("bottom_share_state_init");
        }
    }

    /**
     * Like the share helper, a new instance is built on the top activity or the application each
     * time.
     */
    private void initBottomDeleteDialogHelper() {
        mBottomDeleteDialogHelper = new BottomDeleteDialogHelper(AwesomeUtils.getTopActivityOrApp());
        mBottomDeleteDialogHelper.init(0);
    }

    /**
     * Assigns the entity before show so the dialog can act on it.
     */
    private void showBottomDeleteDialog(VertexWrapperEntity vertexWrapperEntity) {
        initBottomDeleteDialogHelper();
        if (mBottomDeleteDialogHelper != null) {
            mBottomDeleteDialogHelper.mVertexWrapperEntity = vertexWrapperEntity;
            mBottomDeleteDialogHelper.show();
        }
    }

    /**
     * Routes a delete in three ways. A donor entity opens the share dialog instead. Otherwise an
     * entity with children opens the delete dialog. Otherwise a plain confirm with delete texts is
     * shown. For example, donor false and hasChild false leads to the confirm dialog, whose
     * confirm posts a delete request.
     */
    private void handleBottomMenuDelete() {
        boolean donor = VertexWrapperHelper.checkIsDonor(mVertexWrapperEntity);
        if (donor) {
            showBottomShareDialog(mVertexWrapperEntity);
            return;
        }

        boolean hasChild = VertexWrapperHelper.checkHasChild(mVertexWrapperEntity);
        if (hasChild) {
            showBottomDeleteDialog(mVertexWrapperEntity);
        } else {
            showDeleteConfirmDialog("bottom_menu_operation_type_delete");
        }
    }

    /**
     * On confirm, the clear type string posts a clear request and any other string posts a delete
     * request. Both confirm and cancel dismiss the dialog afterwards.
     */
    private void initDeleteConfirmDialog(Context context, String operateType) {
        mDeleteConfirmDialog = new CommonConfirmDialog<>(context, new CommonConfirmDialog.OnCommonConfirmDialogListener() {

            @Override
            public void onConfirmed() {
                if (operateType.equals("bottom_menu_operation_type_clear")) {
                    postBottomMenuClearRequestEvent(mVertexWrapperEntity);
                } else {
                    postBottomMenuDeleteRequestEvent(mVertexWrapperEntity);
                }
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
     * Builds a fresh dialog on mContext for this operate type. The clear type picks the
     * clear-history title and clear button text. Every other type gets the delete-edge title and
     * delete button text, while the cancel text is shared.
     */
    private void showDeleteConfirmDialog(String operateType) {
        initDeleteConfirmDialog(this.mContext, operateType);
        if (mDeleteConfirmDialog != null) {
            String msg = AppResUtils.getString(operateType.equals("bottom_menu_operation_type_clear") ? R.string.clear_history_single_confirm_title : R.string.delete_edge_confirm_title);
            String cancel = AppResUtils.getString(R.string.tips_cancel);
            String confirm = AppResUtils.getString(operateType.equals("bottom_menu_operation_type_clear") ? R.string.tips_clear : R.string.tips_delete);
            mDeleteConfirmDialog.show(msg, cancel, confirm);
        }
    }

    /**
     * Guards against a dismiss before any dialog was built.
     */
    private void dismissDeleteConfirmDialog() {
        if (mDeleteConfirmDialog != null) {
            mDeleteConfirmDialog.dismiss();
        }
    }

    /**
     * Posted only from the confirm callback. A plain delete click without children never posts
     * directly.
     */
    private void postBottomMenuDeleteRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
        Event event = new BottomMenuEvent();
        event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_DELETE_REQUEST;
        event.data = JSON.toJSONString(vertexWrapperEntity);
        EventBus.getDefault().post(event);
    }

    /**
     * Posted only after the user confirms a clear in the confirm dialog.
     */
    private void postBottomMenuClearRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
        Event event = new BottomMenuEvent();
        event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_CLEAR_REQUEST;
        event.data = JSON.toJSONString(vertexWrapperEntity);
        EventBus.getDefault().post(event);
    }

    /**
     * Works only after init, because that is where the disband dialog is created.
     */
    private void handleBottomMenuDisband() {
        showDisbandConfirmDialog();
    }

    /**
     * The listener posts the disband request and dismisses on confirm. Cancel only dismisses.
     */
    private void initDisbandConfirmDialog(Context context) {
        mDisbandConfirmDialog = new DisbandConfirmDialog(context, new CommonConfirmDialog.OnCommonConfirmDialogListener() {

            @Override
            public void onConfirmed() {
                postBottomMenuDisbandRequestEvent(mVertexWrapperEntity);

                dismissDisbandConfirmDialog();
            }

            @Override
            public void onCanceled() {
                dismissDisbandConfirmDialog();
            }
        });
        mDisbandConfirmDialog.init(0);
    }

    /**
     * Does nothing before init. A donor entity gets the share-specific title, and the donor flag
     * is also passed to the dialog's show.
     */
    private void showDisbandConfirmDialog() {
        if (mDisbandConfirmDialog != null) {
            boolean donor = VertexWrapperHelper.checkIsDonor(mVertexWrapperEntity);
            String msg = AppResUtils.getString(donor ? R.string.disband_confirm_title_when_share : R.string.disband_confirm_title);
            String desc = AppResUtils.getString(R.string.disband_confirm_desc);
            String cancel = AppResUtils.getString(R.string.tips_cancel);
            String confirm = AppResUtils.getString(R.string.tips_confirm_disband);

            mDisbandConfirmDialog.show(msg, desc, cancel, confirm, donor);
        }
    }

    private void dismissDisbandConfirmDialog() {
        if (mDisbandConfirmDialog != null) {
            mDisbandConfirmDialog.dismiss();
        }
    }

    /**
     * Posted only after the disband confirm, with the entity serialized as a JSON string.
     */
    private void postBottomMenuDisbandRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
        Event event = new BottomMenuEvent();
        event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_DISBAND_REQUEST;
        event.data = JSON.toJSONString(vertexWrapperEntity);
        EventBus.getDefault().post(event);
    }

    /**
     * Navigates instead of posting an event.
     */
    private void handleBottomMenuShare() {
        goToVertexShare();
    }

    /**
     * Routes to "/vertex/share" and passes the current entity as a Serializable extra under
     * "data_vertex_wrapper_entity".
     */
    private void goToVertexShare() {
        ARouter.getInstance()
                .build("/vertex/share")
                .withSerializable("data_vertex_wrapper_entity", mVertexWrapperEntity)
                .navigation();
    }

    /**
     * Reached from the access row's click, not from the operation list.
     */
    private void handleBottomMenuDonees() {
        goToVertexShareAuthorization(mVertexWrapperEntity);
    }

    /**
     * Same extra key as the share route, but the entity comes from the argument rather than the
     * field.
     */
    private void goToVertexShareAuthorization(VertexWrapperEntity vertexWrapperEntity) {
        ARouter.getInstance()
                .build("/vertex/share/authorization")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .navigation();
    }

    /**
     * Favorite drives two things. Its negation is the flag passed to updateViewGone, and it
     * selects the description's top margin: common_size_12 when favorite, common_size_4 otherwise.
     */
    private void updateBottomMenuTitleVisibility() {
        boolean favorite = VertexWrapperHelper.checkIsFavorite(mVertexWrapperEntity);
        ViewHelper.updateViewGone(mBottomMenuTitle, !favorite);

        int marginTop = (int) AppResUtils.getDimension(favorite ? R.dimen.common_size_12 : R.dimen.common_size_4);
        ViewHelper.updateMarginTop(mBottomMenuDesc, marginTop);
    }

    /**
     * Returns the index of the first entry whose operationType equals target. It returns -1 when
     * the list is null or empty, when target is blank, or when nothing matches. For example,
     * [copy, batch, send] with "batch" gives 1, so each filter removes at most one entry.
     */
    private int getTargetPosition(List<MenuOperationEntity> originList, String target) {
        if (ObjectUtils.isNotEmpty(originList) && !StringUtils.isBlank(target)) {
            for (int i = 0; i < originList.size(); i++) {
                MenuOperationEntity menuOperationEntity = originList.get(i);
                if (target.equals(menuOperationEntity.operationType)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Copy is kept unless the entity is flagged as not existing; the history flag does not affect
     * it.
     */
    private void updateBottomMenuCopyContainerVisibility() {
        boolean notExist = VertexWrapperHelper.checkIsNotExist(mVertexWrapperEntity);
        if (notExist) {
            int position = getTargetPosition(mMenuOperationEntityList, "bottom_menu_operation_type_copy");
            if (position >= 0) {
                mMenuOperationEntityList.remove(position);
            }
        }

        Log.i(TAG, "updateBottomMenuCopyContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * Batch stays only when the entity has children, is not a donee, and history mode is off. For
     * example, hasChild true, donee false and history false keeps it; any one of those flipped
     * removes it.
     */
    private void updateBottomMenuBatchContainerVisibility() {
        boolean donee = VertexWrapperHelper.checkIsDonee(mVertexWrapperEntity);
        boolean hasChild = VertexWrapperHelper.checkHasChild(mVertexWrapperEntity);
        boolean visible = hasChild && !donee && !mIsDeleteHistory;
        if (!visible) {
            int position = getTargetPosition(mMenuOperationEntityList, "bottom_menu_operation_type_batch");
            if (position >= 0) {
                mMenuOperationEntityList.remove(position);
            }
        }

        Log.i(TAG, "updateBottomMenuBatchContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * Send stays only for an existing entity outside history mode.
     */
    private void updateBottomMenuSendContainerVisibility() {
        boolean exist = !VertexWrapperHelper.checkIsNotExist(mVertexWrapperEntity);
        boolean visible = exist && !mIsDeleteHistory;
        if (!visible) {
            int position = getTargetPosition(mMenuOperationEntityList, "bottom_menu_operation_type_send");
            if (position >= 0) {
                mMenuOperationEntityList.remove(position);
            }
        }

        Log.i(TAG, "updateBottomMenuSendContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * Report is the reverse of share: it stays only for a donee that is not a favorite, outside
     * history mode.
     */
    private void updateBottomMenuReportContainerVisibility() {
        boolean donee = VertexWrapperHelper.checkIsDonee(mVertexWrapperEntity);
        boolean notFavorite = !VertexWrapperHelper.checkIsFavorite(mVertexWrapperEntity);
        boolean visible = donee && notFavorite && !mIsDeleteHistory;
        if (!visible) {
            int position = getTargetPosition(mMenuOperationEntityList, "bottom_menu_operation_type_report");
            if (position >= 0) {
                mMenuOperationEntityList.remove(position);
            }
        }

        Log.i(TAG, "updateBottomMenuReportContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * Share needs children, no donee, no favorite and no history mode.
     */
    private void updateBottomMenuShareContainerVisibility() {
        boolean hasChild = VertexWrapperHelper.checkHasChild(mVertexWrapperEntity);
        boolean notDonee = !VertexWrapperHelper.checkIsDonee(mVertexWrapperEntity);
        boolean notFavorite = !VertexWrapperHelper.checkIsFavorite(mVertexWrapperEntity);
        boolean visible = hasChild && notDonee && notFavorite && !mIsDeleteHistory;
        if (!visible) {
            int position = getTargetPosition(mMenuOperationEntityList, "bottom_menu_operation_type_share");
            if (position >= 0) {
                mMenuOperationEntityList.remove(position);
            }
        }

        Log.i(TAG, "updateBottomMenuShareContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * Uses exactly the same condition as share, so the two entries appear or disappear together.
     */
    private void updateBottomMenuDisbandContainerVisibility() {
        boolean hasChild = VertexWrapperHelper.checkHasChild(mVertexWrapperEntity);
        boolean notDonee = !VertexWrapperHelper.checkIsDonee(mVertexWrapperEntity);
        boolean notFavorite = !VertexWrapperHelper.checkIsFavorite(mVertexWrapperEntity);
        boolean visible = hasChild && notDonee && notFavorite && !mIsDeleteHistory;
        if (!visible) {
            int position = getTargetPosition(mMenuOperationEntityList, "bottom_menu_operation_type_disband");
            if (position >= 0) {
                mMenuOperationEntityList.remove(position);
            }
        }

        Log.i(TAG, "updateBottomMenuDisbandContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * Delete needs neither donee nor favorite, outside history mode. Unlike share, it does not
     * require children.
     */
    private void updateBottomMenuDeleteContainerVisibility() {
        boolean notDonee = !VertexWrapperHelper.checkIsDonee(mVertexWrapperEntity);
        boolean notFavorite = !VertexWrapperHelper.checkIsFavorite(mVertexWrapperEntity);
        boolean visible = notDonee && notFavorite && !mIsDeleteHistory;
        if (!visible) {
            int position = getTargetPosition(mMenuOperationEntityList, "bottom_menu_operation_type_delete");
            if (position >= 0) {
                mMenuOperationEntityList.remove(position);
            }
        }

        Log.i(TAG, "updateBottomMenuDeleteContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * The donee and not-exist values are computed but not used by the removal below.
     */
    private void updateBottomMenuQuoteContainerVisibility() {
        boolean donee = VertexWrapperHelper.checkIsDonee(mVertexWrapperEntity);
        boolean notExist = VertexWrapperHelper.checkIsNotExist(mVertexWrapperEntity);

        // the quote menu is always removed for now
        int position = getTargetPosition(mMenuOperationEntityList, "bottom_menu_operation_type_quote");
        if (position >= 0) {
            mMenuOperationEntityList.remove(position);
        }

        Log.i(TAG, "updateBottomMenuQuoteContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * Clear is the only entry that history mode keeps rather than drops.
     */
    private void updateBottomMenuClearContainerVisibility() {
        boolean visible = mIsDeleteHistory;
        if (!visible) {
            int position = getTargetPosition(mMenuOperationEntityList, "bottom_menu_operation_type_clear");
            if (position >= 0) {
                mMenuOperationEntityList.remove(position);
            }
        }

        Log.i(TAG, "updateBottomMenuClearContainerVisibility: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * Shows the access row for donors and moves the cancel button beneath it. Otherwise the cancel
     * button sits below the operation list with a smaller margin: common_size_20 against
     * common_size_10.
     */
    private void updateBottomMenuAccessContainerVisibility() {
        boolean visible = VertexWrapperHelper.checkIsDonor(mVertexWrapperEntity);
        ViewHelper.updateViewGone(mBottomMenuAccessContainer, visible);

        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning the container's current constraints means applyTo only changes the cancel
        // button's top link. The other views keep their existing layout.
        constraintSet.clone(mBottomMenuContainer);
        int startId = mBtnBottomMenuCancel.getId();
        int topId = visible ? mBottomMenuAccessContainer.getId() : mBottomMenuOperationContainer.getId();
        int marginTop = (int) AppResUtils.getDimension(visible ? R.dimen.common_size_20 : R.dimen.common_size_10);
        // The old top link is cleared first so the new connection replaces it instead of competing
        // with it.
        constraintSet.clear(startId, ConstraintSet.TOP);
        constraintSet.connect(startId, ConstraintSet.TOP, topId, ConstraintSet.BOTTOM, marginTop);
        constraintSet.applyTo(mBottomMenuContainer);
    }

    /**
     * Clearing first is what undoes the previous show's filter removals, so every show starts from
     * the full set. Each child name of the tree root becomes one entry, with its display name and
     * icon looked up from BottomMenuOperationTypeConfig.
     */
    private void initBottomMenuOperationList() {
        mMenuOperationEntityList.clear();

        // default operation tree; the children of the root become the menu entries
        CommonTreeNodeBuilder.getInstance().build("{\n  \"code\": 200,\n  \"data\": {\n    \"message\": \"success\",\n    \"entity\": {\n      \"root\": {\n        \"nodeName\": \"bottom_menu_operation_type\",\n        \"id\": \"2968\",\n        \"order\": 1,\n        \"extra\": \"\",\n        \"visible\": true,\n        \"enable\": true,\n        \"children\": [\n          {\n            \"nodeName\": \"bottom_menu_operation_type_copy\",\n            \"id\": \"3001\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_batch\",\n            \"id\": \"3002\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_quote\",\n            \"id\": \"3003\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_send\",\n            \"id\": \"3004\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_report\",\n            \"id\": \"3005\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_share\",\n            \"id\": \"3006\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_disband\",\n            \"id\": \"3007\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": false,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_delete\",\n            \"id\": \"3007\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_clear\",\n            \"id\": \"3007\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n          }\n        ]\n      }\n    }\n  }\n}");
        // The order of this list is the order of the menu entries before filtering.
        List<String> childNodeNameList = CommonTreeNodeBuilder.getInstance().getChildNameListByParentNodeName("bottom_menu_operation_type");
        for (String childNodeName : childNodeNameList) {
            MenuOperationEntity menuOperationEntity = new MenuOperationEntity();
            menuOperationEntity.operationType = childNodeName;
            String operationName = BottomMenuOperationTypeConfig.getBottomMenuOperationTypeName(childNodeName);
            menuOperationEntity.operationName = operationName;
            int iconId = BottomMenuOperationTypeConfig.getBottomMenuOperationTypeIconId(childNodeName);
            menuOperationEntity.iconId = iconId;

            mMenuOperationEntityList.add(menuOperationEntity);
        }

        Log.v(TAG, "initBottomMenuOperationList: mMenuOperationEntityList=" + mMenuOperationEntityList);
    }

    /**
     * Dispatches on the exact operation type string. An unknown type does nothing.
     */
    private void handleBottomMenuOperationItemClicked(MenuOperationEntity menuOperationEntity) {
        String operationType = menuOperationEntity.operationType;
        switch (operationType) {
            case "bottom_menu_operation_type_copy":
                handleBottomMenuCopy();
                break;

            case "bottom_menu_operation_type_batch":
                handleBottomMenuBatch();
                break;

            case "bottom_menu_operation_type_quote":
                handleBottomMenuQuote();
                break;

            case "bottom_menu_operation_type_send":
                handleBottomMenuSend();
                break;

            case "bottom_menu_operation_type_report":
                handleBottomMenuReport();
                break;

            case "bottom_menu_operation_type_share":
                handleBottomMenuShare();
                break;

            case "bottom_menu_operation_type_disband":
                handleBottomMenuDisband();
                break;

            case "bottom_menu_operation_type_delete":
                handleBottomMenuDelete();
                break;

            case "bottom_menu_operation_type_clear":
                handleBottomMenuClear();
                break;

            default:
                break;
        }

        // Runs after every branch, including the default. Confirm and secondary dialogs opened by
        // a handler are separate dialogs, so they stay open after the menu closes.
        dismiss();
    }

    /**
     * Builds everything on the first call only. Passing 0 selects getLayoutResId, which lets
     * subclasses supply another layout with the same view ids.
     */
    public void init(int layoutResId) {
        if (mBaseDialog == null) {
            if (mContext == null) {
                // Fails fast rather than inflating with a null context.
                throw new RuntimeException(TAG + " has not been initialized yet!");
            }

            // Created here because showDisbandConfirmDialog only uses an existing dialog and never
            // builds one.
            initDisbandConfirmDialog(mContext);

            if (layoutResId == 0) {
                layoutResId = getLayoutResId();
            }
            View contentView = View.inflate(mContext, layoutResId, null);
            // A bottom-anchored, full-width dialog with no margins and a 0.25 background dim.
            mBaseDialog = new BaseDialog.Builder(mContext)
                    .setGravity(Gravity.BOTTOM)
                    .setMargin(0, 0, 0, 0)
                    .setFillWidth(true)
                    .setContentView(contentView)
                    .setDimAmount(0.25f)
                    .create();

            mBottomMenuContainer = contentView.findViewById(R.id.bottom_menu_container);

            mBottomMenuTitle = contentView.findViewById(R.id.bottom_menu_title);

            mBottomMenuDesc = contentView.findViewById(R.id.bottom_menu_desc);
            // The description is drawn bold regardless of the spans that show applies later.
            mBottomMenuDesc.setTypeface(Typeface.DEFAULT_BOLD);

            mBottomMenuOperationContainer = contentView.findViewById(R.id.bottom_menu_operation_container);

            mBottomMenuOperationRecyclerView = contentView.findViewById(R.id.bottom_menu_operation_list);
            // Lays the operation entries out in a single horizontal row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBottomMenuOperationRecyclerView.setLayoutManager(linearLayoutManager);

            // The adapter receives the shared list, and every click comes back through
            // handleBottomMenuOperationItemClicked.
            mBottomMenuOperationItemAdapter = new BottomMenuOperationItemAdapter(mContext, mMenuOperationEntityList);
            mBottomMenuOperationItemAdapter.setOnItemClickListener(new BottomMenuOperationItemAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(MenuOperationEntity menuOperationEntity) {
                    handleBottomMenuOperationItemClicked(menuOperationEntity);
                }
            });
            mBottomMenuOperationRecyclerView.setAdapter(mBottomMenuOperationItemAdapter);

            mBottomMenuAccessContainer = contentView.findViewById(R.id.bottom_menu_operation_access_container);
            // The row layout is inflated into the container, then styled: icon 32dp at 16dp from
            // the left, black text at 64dp.
            android.view.LayoutInflater.from(mBottomMenuAccessContainer.getContext())
                    .inflate(com.selvotra.awesome.view.widget.R.layout.layout_awesome_horizontal_icon_text_view, mBottomMenuAccessContainer, true);
            // These lookups only work after the inflate above, which adds those ids to the
            // container.
            mBottomMenuAccessContainer.rootLayout = mBottomMenuAccessContainer.findViewById(com.selvotra.awesome.view.widget.R.id.ll_root);
            mBottomMenuAccessContainer.iconView = mBottomMenuAccessContainer.findViewById(com.selvotra.awesome.view.widget.R.id.iv_left_icon);
            mBottomMenuAccessContainer.textView = mBottomMenuAccessContainer.findViewById(com.selvotra.awesome.view.widget.R.id.tv_text_content);
            mBottomMenuAccessContainer.iconView.setImageResource(R.drawable.operate_access_black);
            mBottomMenuAccessContainer.textView.setText(AppResUtils.getString(R.string.tips_operate_access));
            mBottomMenuAccessContainer.rootLayout.setBackgroundResource(R.drawable.common_btn_bg_selector_white_corner_12);
            android.widget.FrameLayout.LayoutParams iconParams = (android.widget.FrameLayout.LayoutParams) mBottomMenuAccessContainer.iconView.getLayoutParams();
            iconParams.leftMargin = (int) AppResUtils.getDimension(R.dimen.common_size_16);
            iconParams.width = (int) AppResUtils.getDimension(R.dimen.common_size_32);
            iconParams.height = (int) AppResUtils.getDimension(R.dimen.common_size_32);
            mBottomMenuAccessContainer.iconView.setLayoutParams(iconParams);
            mBottomMenuAccessContainer.textView.setTextColor(AppResUtils.getColor(R.color.common_color_label_black));
            android.widget.FrameLayout.LayoutParams textParams = (android.widget.FrameLayout.LayoutParams) mBottomMenuAccessContainer.textView.getLayoutParams();
            textParams.leftMargin = (int) AppResUtils.getDimension(R.dimen.common_size_64);
            mBottomMenuAccessContainer.textView.setLayoutParams(textParams);
            // Opens the share authorization screen and then closes the menu.
            mBottomMenuAccessContainer.rootLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    handleBottomMenuDonees();
                    dismiss();
                }
            });

            mBtnBottomMenuCancel = contentView.findViewById(R.id.btn_bottom_menu_cancel);
            mBtnBottomMenuCancel.setTextColor(AppResUtils.getColor(getCancelTextColorId()));
            // Either notifies the listener or dismisses, never both.
            mBtnBottomMenuCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnBottomMenuListener != null) {
                        mOnBottomMenuListener.onCanceled();
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Does nothing when init has not run or the dialog is already showing, so a second call cannot
     * rebuild the list under a visible menu.
     */
    public void show(String message, String cancel) {
        if (mBaseDialog != null && !mBaseDialog.isShowing()) {
            // Must run before the filters, which only remove entries from this freshly built list.
            initBottomMenuOperationList();

            // A null message leaves the description as it was on the previous show.
            if (message != null) {
                String content = VertexWrapperHelper.getPureVertexName(message);

                SpannableStringBuilder builder = new SpannableStringBuilder(content);

                // mVertexWrapperEntity must already be set here, because both the favorite check
                // and the filters below read it.
                boolean isFavorite = VertexWrapperHelper.checkIsFavorite(mVertexWrapperEntity);
                if (isFavorite) {
                    Typeface iconFont = FontUtils.getInstance().getTypefaceIconFont(mContext);
                    TypefaceSpan typefaceSpan = new TypefaceSpan(iconFont);
                    // Both spans cover only the first character, giving it the icon font and the
                    // yellow tint. The content must therefore have at least one character, or
                    // setSpan throws.
                    builder.setSpan(typefaceSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int tintColor = AppResUtils.getColor(R.color.common_color_tint_yellow);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(tintColor);
                    builder.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mBottomMenuDesc.setText(builder, TextView.BufferType.SPANNABLE);
            }
            // A null cancel text likewise keeps the button's previous text.
            if (cancel != null) {
                mBtnBottomMenuCancel.setText(cancel);
            }

            // Each filter removes only its own entry, so their relative order does not change the
            // result. For example, with history mode on and an existing entity, only copy and
            // clear remain.
            updateBottomMenuTitleVisibility();
            updateBottomMenuCopyContainerVisibility();
            updateBottomMenuBatchContainerVisibility();
            updateBottomMenuSendContainerVisibility();
            updateBottomMenuReportContainerVisibility();
            updateBottomMenuShareContainerVisibility();
            updateBottomMenuDisbandContainerVisibility();
            updateBottomMenuDeleteContainerVisibility();
            updateBottomMenuQuoteContainerVisibility();
            updateBottomMenuClearContainerVisibility();
            updateBottomMenuAccessContainerVisibility();

            // Pushes the filtered list to the adapter before the dialog becomes visible.
            mBottomMenuOperationItemAdapter.replaceItems(mMenuOperationEntityList);
            mBaseDialog.show();
        }
    }

    /**
     * Safe to call repeatedly: it does nothing before init or when the menu is already hidden.
     */
    public void dismiss() {
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            mBaseDialog.dismiss();
        }
    }
}
