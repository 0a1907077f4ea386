/*
 * Drives a bottom sheet for stopping the share of a vertex and then deleting it. show builds the
 * dialog and wires its buttons once; setState then fills the icon, title and confirm button from
 * ShareStateResources and displays the sheet. The confirm button acts on the current state: init
 * and stop-failure post a stop-share request on EventBus, while stop-success opens either a delete
 * sheet or a confirm dialog whose ShareDialogCallback posts the delete request. vertex must be set
 * before confirm is tapped.
 */
package share.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.R;
import com.selvotra.utils.AwesomeUtils;

import app.dialog.CustomDialog;
import app.event.TargetInfo;
import com.selvotra.common.mvx.component.event.model.EmptyShareModel;
import app.ui.confirmdialog.ConfirmDialog;
import app.util2.ResourceUtils;
import app.vertex.cache.VertexHelper;
import app.vertex.dialog.BottomDeleteDialog;

/**
 * 停止分享的底部弹框
 */
public class BottomShareDialog {

    public static final String TAG = "b";

    public static final int LAYOUT_ID = R.layout.layout_bottom_share_dialog;

    public Context context;
    public CustomDialog dialog;

    public ImageView icon;  // 图标
    public TextView title;  // 主标题
    public TextView confirmButton;  // 确定按钮
    public TextView cancelButton;   // 取消按钮

    /**
     * Must be one of the three keys used in ShareStateResources; any other value makes confirm
     * only close the sheet and leaves setState without map entries.
     */
    public String state = "bottom_share_state_init";     // 状态
    public VertexWrapperEntity vertex;          // 当前节点
    public ConfirmDialog confirmDialog;         // 删除确定框
    public BottomDeleteDialog editDialog;       // 删除弹框

    public BottomShareDialog(Context context) {
        this.context = context;
    }

    /**
     * 初始化弹框视图
     */
    public void show(int layoutResId) {
        // Building happens only once: later calls return at once and ignore layoutResId, and
        // nothing here displays the dialog, which is left to setState.
        if (dialog == null) {
            Context context = this.context;
            if (context == null) {
                throw new RuntimeException(TAG + " has not been initialized yet!");
            }
            // Zero selects the default layout, so show(0) inflates LAYOUT_ID.
            int layoutId = layoutResId == 0 ? LAYOUT_ID : layoutResId;
            View rootView = View.inflate(context, layoutId, null);

            CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
            builder.gravity = Gravity.BOTTOM;
            builder.setMargins(0, 0, 0, 0);
            builder.fullWidth = true;
            builder.contentView = rootView;
            // Gives a bottom-anchored, full-width sheet with no margins and a 25% dim behind it.
            builder.dimAmount = 0.25f;

            dialog = builder.create();

            ConstraintLayout container = (ConstraintLayout) rootView.findViewById(R.id.bottom_share_container);
            icon = (ImageView) rootView.findViewById(R.id.bottom_share_icon);
            title = (TextView) rootView.findViewById(R.id.bottom_share_title);
            confirmButton = (TextView) rootView.findViewById(R.id.bottom_share_confirm);
            confirmButton.setTypeface(Typeface.DEFAULT_BOLD);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomShareDialog d = BottomShareDialog.this;

                    // State is read at tap time, so whatever setState last stored decides the
                    // action.
                    if (d.state.equals("bottom_share_state_init")) {
                        d.sendStopShareEvent();
                    } else if (d.state.equals("bottom_share_state_stop_success")) {
                        VertexWrapperEntity vertex = d.vertex;
                        // A vertex with child ids goes to the bottom delete sheet, bound to this
                        // vertex; one without them gets a confirm dialog instead.
                        if (VertexHelper.hasChildIdList(vertex)) {
                            BottomDeleteDialog e = d.editDialog = new BottomDeleteDialog(AwesomeUtils.getCurrentContext());
                            // The vertex is assigned after show(0), and the delete dialog is then
                            // displayed only when it exists and is not already showing.
                            e.show(0);

                            if (e != null) {
                                e.vertex = vertex;
                                Dialog dialog = e.dialog;
                                if (dialog != null && !dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                        } else {
                            Context context = d.context;
                            // A new confirm dialog is built on every such tap, with a callback
                            // that reads this sheet's vertex and confirmDialog fields.
                            d.confirmDialog = new ConfirmDialog<>(context, new ShareDialogCallback(d));
                            d.confirmDialog.showDialog(0);
                            if (d.confirmDialog != null) {
                                String title = ResourceUtils.getString(R.string.delete_edge_confirm_title);
                                String leftButtonName = ResourceUtils.getString(R.string.tips_cancel);
                                String rightButtonName = ResourceUtils.getString(R.string.tips_delete);
                                // Cancel and delete labels go to the left and right buttons.
                                d.confirmDialog.showWithText(title, leftButtonName, rightButtonName);
                            }
                        }
                    } else if (d.state.equals("bottom_share_state_stop_failure")) {
                        // Failure retries by sending the same stop request again.
                        d.sendStopShareEvent();
                    }

                    // This sheet closes after every branch, leaving any follow-up dialog on screen
                    // by itself.
                    Dialog dialog = d.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            cancelButton = (TextView) rootView.findViewById(R.id.bottom_share_cancel);
            cancelButton.setTextColor(ResourceUtils.getColor(R.color.common_color_label_black));
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomShareDialog d = BottomShareDialog.this;

                    Dialog dialog = d.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Copies the vertex id and donees into a VertexShareEntity with isStop and isDeleteEdge set,
     * and posts it as a JSON string on the default EventBus; vertex must be non-null or this
     * throws NullPointerException.
     */
    public final void sendStopShareEvent() {
        TargetInfo event = new EmptyShareModel();
        event.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
        event.type = VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_REQUEST;

        VertexShareEntity model = new VertexShareEntity();
        model.id = vertex.id;
        model.donees = vertex.donees;
        model.isStop = true;
        model.isDeleteEdge = true;
        event.data = com.alibaba.fastjson.JSON.toJSONString(model);

        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /**
     * 重置展示内容
     * @param state 可选状态：初始/停止成功/停止失败
     */
    @SuppressLint("NewApi")
    public void setState(String state) {
        Dialog dialog = this.dialog;
        // Refuses while the dialog is unbuilt or already on screen, so show must run first and a
        // visible sheet is never refilled; in both cases the state field stays unchanged.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        this.state = state;
        // 图标
        Integer iconId = ShareStateResources.iconMap.get(this.state);
        ImageView iconView = this.icon;
        // A state missing from the map yields null, which is passed as resource id 0 instead of
        // being unboxed.
        iconView.setImageResource(iconId == null ? 0 : iconId);
        // 标题
        String titleText = ShareStateResources.titleMap.get(this.state);
        TextView titleView = this.title;
        titleView.setText(titleText);
        // 按钮
        String confirmButtonText = ShareStateResources.subtitleMap.get(this.state);
        TextView confirmButtonView = this.confirmButton;
        confirmButtonView.setText(confirmButtonText);
        // 按钮颜色
        Integer color = ShareStateResources.colorMap.get(this.state);
        // Same null guard as the icon; for example stop-failure maps to the green tint color.
        confirmButtonView.setTextColor(ResourceUtils.getColor(color == null ? 0 : color));
        // 显示
        dialog.show();
    }
}
