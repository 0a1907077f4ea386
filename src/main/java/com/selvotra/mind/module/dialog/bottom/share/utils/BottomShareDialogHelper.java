/*
 * Drives a bottom sheet that first asks the user to stop sharing a vertex, then offers to delete
 * it. init inflates the layout and wires both buttons once. show(state) fills the icon, title,
 * confirm text and confirm color for one of three states from BottomShareStateConfig. A confirm
 * click then acts on that state, either posting a share-remove event on EventBus or opening a
 * delete dialog that posts its own delete request. The sheet closes after every confirm, so the
 * next state only appears when some caller invokes show again.
 */
package com.selvotra.mind.module.dialog.bottom.share.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.selvotra.awesomedialog.BaseDialog;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.widget.dialog.CommonConfirmDialog;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.dialog.bottom.delete.utils.BottomDeleteDialogHelper;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.AwesomeUtils;

import org.greenrobot.eventbus.EventBus;

public class BottomShareDialogHelper {
    private static final String TAG = "BottomShareDialogHelper";

    /**
     * 默认布局资源 ID
     */
    private static final int DEFAULT_LAYOUT_ID = R.layout.layout_bottom_share_dialog;

    private Context mContext;
    private BaseDialog mBaseDialog;
    /**
     * Holds the last state passed to show. The confirm handler branches on it, so it must be one
     * of the three BottomShareStateConfig strings for a click to post anything.
     */
    private String mShareState = BottomShareStateConfig.BOTTOM_SHARE_STATE_INIT;

    private ConstraintLayout mBottomShareContainer;
    private ImageView mBottomShareIcon;
    private TextView mBottomShareTitle;
    private TextView mBtnBottomShareConfirm;
    private TextView mBtnBottomShareCancel;

    /**
     * Public so the caller can set the vertex before a confirm click. Both confirm paths read it,
     * and the share-remove event copies its id and donees, so a null value makes that click throw.
     */
    public VertexWrapperEntity mVertexWrapperEntity;
    private CommonConfirmDialog mDeleteConfirmDialog;

    private BottomDeleteDialogHelper mBottomDeleteDialogHelper;

    public BottomShareDialogHelper(Context context) {
        mContext = context;
    }

    /**
     * Read only by init, when init receives 0 as the layout id.
     */
    protected int getLayoutResId() {
        return DEFAULT_LAYOUT_ID;
    }

    /**
     * Read once by init to color the cancel button. A subclass can change it without a new layout.
     */
    protected int getCancelTextColorId() {
        return R.color.common_color_label_black;
    }

    /**
     * Builds a fresh confirm dialog on each call, replacing any earlier one. Both buttons close
     * it; only confirm also posts the delete request for the current vertex.
     */
    private void initDeleteConfirmDialog(Context context) {
        mDeleteConfirmDialog = new CommonConfirmDialog(context, new CommonConfirmDialog.OnCommonConfirmDialogListener() {
            @Override
            public void onConfirmed() {
                // 确认后发送删除请求
                postBottomMenuDeleteRequestEvent(mVertexWrapperEntity);
                dismissDeleteConfirmDialog();
            }

            @Override
            public void onCanceled() {
                dismissDeleteConfirmDialog();
            }
        });
        mDeleteConfirmDialog.init(0);
    }

    private void showDeleteConfirmDialog() {
        initDeleteConfirmDialog(mContext);
        if (mDeleteConfirmDialog != null) {
            String title = AppResUtils.getString(R.string.delete_edge_confirm_title);
            String cancelText = AppResUtils.getString(R.string.tips_cancel);
            String confirmText = AppResUtils.getString(R.string.tips_delete);
            mDeleteConfirmDialog.show(title, cancelText, confirmText);
        }
    }

    private void dismissDeleteConfirmDialog() {
        if (mDeleteConfirmDialog != null) {
            mDeleteConfirmDialog.dismiss();
        }
    }

    /**
     * The entity travels as a JSON string in data, so the subscriber must parse it back. Target
     * and type select the bottom-menu subscriber and the delete action.
     */
    private void postBottomMenuDeleteRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
        Event newEvent = new BottomMenuEvent();
        newEvent.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        newEvent.type = BottomMenuEvent.TYPE_BOTTOM_MENU_DELETE_REQUEST;
        newEvent.data = JSON.toJSONString(vertexWrapperEntity);
        EventBus.getDefault().post(newEvent);
    }

    /**
     * Copies the vertex id and donees and sets both isStop and isDeleteEdge, so this one request
     * carries the stop flag and the edge-deletion flag together. The outcome is not reported back
     * here; the sheet only shows it when show is called again with the success or failure state.
     */
    private void postVertexShareRemoveRequestEvent() {
        Event event = new VertexShareEvent();
        event.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
        event.type = VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_REQUEST;
        VertexShareEntity vertexShareEntity = new VertexShareEntity();
        vertexShareEntity.id = mVertexWrapperEntity.id;
        vertexShareEntity.donees = mVertexWrapperEntity.donees;
        vertexShareEntity.isStop = true;
        vertexShareEntity.isDeleteEdge = true;
        event.data = JSON.toJSONString(vertexShareEntity);
        EventBus.getDefault().post(event);
    }

    /**
     * Uses the context returned by AwesomeUtils.getTopActivityOrApp rather than mContext. A new
     * helper is built on every call.
     */
    private void initBottomDeleteDialogHelper() {
        mBottomDeleteDialogHelper = new BottomDeleteDialogHelper(AwesomeUtils.getTopActivityOrApp());
        mBottomDeleteDialogHelper.init(0);
    }

    private void showBottomDeleteDialog(VertexWrapperEntity vertexWrapperEntity) {
        initBottomDeleteDialogHelper();
        if (mBottomDeleteDialogHelper != null) {
            mBottomDeleteDialogHelper.mVertexWrapperEntity = vertexWrapperEntity;
            mBottomDeleteDialogHelper.show();
        }
    }

    /**
     * The initial and failure states both post the stop-share request, success starts a delete
     * flow, and any other string posts nothing.
     */
    private void handleBottomShareConfirmClicked() {
        if (mShareState.equals(BottomShareStateConfig.BOTTOM_SHARE_STATE_INIT)) {
            // 停止分享
            postVertexShareRemoveRequestEvent();
        } else if (mShareState.equals(BottomShareStateConfig.BOTTOM_SHARE_STATE_STOP_SUCCESS)) {
            // 停止分享成功后，判断是否需要删除边
            if (VertexWrapperHelper.checkHasChild(mVertexWrapperEntity)) {
                // 顶点有子顶点的，展示删除选项弹窗
                showBottomDeleteDialog(mVertexWrapperEntity);
            } else {
                // 顶点没有子顶点的，展示删除确认弹窗
                showDeleteConfirmDialog();
            }
        } else if (mShareState.equals(BottomShareStateConfig.BOTTOM_SHARE_STATE_STOP_FAILURE)) {
            // 停止分享失败后，重试
            postVertexShareRemoveRequestEvent();
        }

        // Runs for every state, unknown ones included, so a confirm click always closes the sheet.
        dismiss();
    }

    /**
     * Builds the dialog only once; later calls return at once, so a different resId passed after
     * the first call is ignored. A null context throws rather than leaving the views unbound.
     */
    public void init(int resId) {
        if (mBaseDialog != null) {
            return;
        }

        if (mContext != null) {
            resId = (resId == 0) ? getLayoutResId() : resId;
            View contentView = View.inflate(mContext, resId, null);

            mBaseDialog = new BaseDialog.Builder(mContext)
                    .setGravity(Gravity.BOTTOM)
                    .setMargin(0, 0, 0, 0)
                    .setFillWidth(true)
                    .setContentView(contentView)
                    .setDimAmount(0.25f)
                    .create();

            mBottomShareContainer = contentView.findViewById(R.id.bottom_share_container);
            mBottomShareIcon = contentView.findViewById(R.id.bottom_share_icon);
            mBottomShareTitle = contentView.findViewById(R.id.bottom_share_title);
            mBtnBottomShareConfirm = contentView.findViewById(R.id.bottom_share_confirm);
            mBtnBottomShareConfirm.setTypeface(Typeface.DEFAULT_BOLD);
            mBtnBottomShareConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBottomShareConfirmClicked();
                }
            });

            mBtnBottomShareCancel = contentView.findViewById(R.id.bottom_share_cancel);
            mBtnBottomShareCancel.setTextColor(AppResUtils.getColor(getCancelTextColorId()));
            mBtnBottomShareCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            throw new RuntimeException(TAG + " has not been initialized yet!");
        }
    }

    /**
     * Does nothing if init has not run or the sheet is already visible; the new state is then
     * dropped and the old one stays. Example: STOP_FAILURE shows the failure icon and title, the
     * retry text, and the green tint on the confirm button.
     */
    public void show(String shareState) {
        if (mBaseDialog != null && !mBaseDialog.isShowing()) {
            mShareState = shareState;

            int iconId = BottomShareStateConfig.getBottomShareStateIconId(mShareState);
            mBottomShareIcon.setImageResource(iconId);

            String title = BottomShareStateConfig.getBottomShareStateTitle(mShareState);
            mBottomShareTitle.setText(title);

            String desc = BottomShareStateConfig.getBottomShareStateDesc(mShareState);
            mBtnBottomShareConfirm.setText(desc);
            Integer descColorId = BottomShareStateConfig.getBottomShareStateDescColorId(mShareState);
            // The color getter turns an unknown state into 0 rather than null, so this unboxing
            // does not throw.
            mBtnBottomShareConfirm.setTextColor(AppResUtils.getColor(descColorId));

            mBaseDialog.show();
        }
    }

    /**
     * Acts only when the dialog exists and is visible, so calling it before init or twice in a row
     * does nothing.
     */
    public void dismiss() {
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            mBaseDialog.dismiss();
        }
    }

    public interface OnBottomMenuListener {
        void onCanceled();
    }
}
