/*
 * Shows a bottom-aligned dialog with three actions: disband, delete and cancel. Callers construct
 * the helper with a Context, set mVertexWrapperEntity, call init and then show. init inflates the
 * layout, builds the BaseDialog and wires the listeners. Disband and delete each serialize the
 * current entity to JSON, post a BottomMenuEvent with the common target on the default EventBus
 * and then dismiss. Subclasses can replace the layout and the cancel text color through the two
 * protected getters.
 */
package com.selvotra.mind.module.dialog.bottom.delete.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.selvotra.awesomedialog.BaseDialog;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.utils.AppResUtils;

import org.greenrobot.eventbus.EventBus;

public class BottomDeleteDialogHelper {

    private static final String TAG = BottomDeleteDialogHelper.class.getSimpleName();

    private Context mContext;

    private ConstraintLayout mBottomDeleteContainer;

    private BaseDialog mBaseDialog;
    /**
     * Used when init receives 0 and getLayoutResId is not overridden.
     */
    private static final int DEFAULT_LAYOUT_ID = R.layout.layout_bottom_delete_dialog;

    private ConstraintLayout mBottomDeleteEdgeContainer;
    private ConstraintLayout mBottomDeleteCompletelyContainer;

    private TextView mBtnBottomDeleteCancel;

    /**
     * Public and read when a button is clicked, not at init. Whatever value it holds at click time
     * is what gets serialized and posted.
     */
    public VertexWrapperEntity mVertexWrapperEntity;

    /**
     * Any replacement layout must contain the three clickable ids that init looks up. Otherwise
     * findViewById returns null and the setOnClickListener call throws.
     */
    protected int getLayoutResId() {
        return DEFAULT_LAYOUT_ID;
    }

    protected int getCancelTextColorId() {
        return R.color.common_color_label_black;
    }

    public BottomDeleteDialogHelper(Context context) {
        mContext = context;
    }

    /**
     * POST 删除 菜单删除按钮点击
     */
    private void postBottomMenuDeleteRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
        Event event = new BottomMenuEvent();
        // 底部菜单事件目标
        event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        // 底部菜单删除请求
        event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_DELETE_REQUEST;
        // The entity travels as a JSON string, so subscribers must parse it back. They receive a
        // snapshot of the entity, not the object itself.
        event.data = JSON.toJSONString(vertexWrapperEntity);

        EventBus.getDefault().post(event);
    }

    /**
     * POST 解散 菜单删除按钮点击
     */
    private void postBottomMenuDisbandRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
        Event event = new BottomMenuEvent();
        // 底部菜单事件目标
        event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        // 底部菜单解散请求
        event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_DISBAND_REQUEST;
        event.data = JSON.toJSONString(vertexWrapperEntity);

        EventBus.getDefault().post(event);
    }


    private void handleBottomDeleteEdgeContainerClicked() {
        postBottomMenuDisbandRequestEvent(mVertexWrapperEntity);

        // The event is posted before the dialog is dismissed, so posting happens even if dismissal
        // does nothing.
        dismiss();
    }


    private void handleBottomDeleteCompletelyContainerClicked() {
        postBottomMenuDeleteRequestEvent(mVertexWrapperEntity);

        dismiss();
    }


    /**
     * 调用者必须先调用init()方法，再调用show()方法
     *
     * @param layoutResId 根据layoutResId加载指定的Dialog布局；如果layoutResId=0，则加载默认的Dialog布局
     *                    备注：非默认的Dialog布局必须拥有默认DialogLayout所有控件Id
     */
    public void init(int layoutResId) {
        // A later init returns at once, so a different layoutResId passed after the first
        // successful init is ignored.
        if (mBaseDialog != null) {
            return;
        }

        // mContext is set only by the constructor, so this guards against a null Context passed
        // there.
        if (mContext == null) {
            throw new RuntimeException(TAG + " has not been initialized yet!");
        }

        // 0 selects the overridable default layout, so init(0) in a subclass uses that subclass's
        // layout.
        if (layoutResId == 0) {
            layoutResId = getLayoutResId();
        }
        View dialogComponent = View.inflate(mContext, layoutResId, null);
        mBaseDialog = new BaseDialog.Builder(mContext)
                .setGravity(Gravity.BOTTOM) // 设置 Dialog 对齐方式
                .setMargin(0, 0, 0, 0) // 设置 Dialog 与窗口之间的边距，顺序为 left、top、right、bottom
                .setFillWidth(true) // 设置根布局是否进行填充
                .setContentView(dialogComponent) // 设置 Dialog 布局
                .setDimAmount(0.25f) // 设置 Dialog 背景透明值，0 为完全透明（不变暗），1 为完全变黑，范围：0～1
                .create();

        mBottomDeleteContainer = dialogComponent.findViewById(R.id.bottom_delete_container);

        // 解散
        mBottomDeleteEdgeContainer = dialogComponent.findViewById(R.id.bottom_delete_edge_container);
        mBottomDeleteEdgeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBottomDeleteEdgeContainerClicked();
            }
        });

        // 删除
        mBottomDeleteCompletelyContainer = dialogComponent.findViewById(R.id.bottom_delete_completely_container);
        mBottomDeleteCompletelyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBottomDeleteCompletelyContainerClicked();
            }
        });

        // 取消
        mBtnBottomDeleteCancel = dialogComponent.findViewById(R.id.bottom_delete_cancel);
        // The cancel color comes from getCancelTextColorId, so subclasses can restyle it without a
        // new layout.
        mBtnBottomDeleteCancel.setTextColor(AppResUtils.getColor(getCancelTextColorId()));
        mBtnBottomDeleteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        // show does nothing before init, because mBaseDialog is still null, and it does nothing
        // while the dialog is already showing.
        if (mBaseDialog != null && !mBaseDialog.isShowing()) {
            mBaseDialog.show();
        }
    }

    public void dismiss() {
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            mBaseDialog.dismiss();
        }
    }

    public interface OnBottomMenuListener {
        void onCanceled();
    }
}
