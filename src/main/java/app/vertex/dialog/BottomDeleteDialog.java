/*
 * Builds a bottom sheet with two delete choices and a cancel button. The dialog is built once,
 * lazily, on the first show call. Each delete choice posts a MenuEvent on the default EventBus
 * with the common bottom-menu target, its own request type and the current vertex as fastjson
 * JSON, then dismisses. The vertex field is read at click time, so it must be set before a choice
 * is tapped.
 */
package app.vertex.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;

import app.dialog.CustomDialog;
import app.event.TargetInfo;
import app.menu.event.MenuEvent;
import app.util2.ResourceUtils;

public class BottomDeleteDialog {

    /**
     * Used only as the prefix of the error thrown when show runs without a context.
     */
    public static final String TAG = "a";

    /**
     * The layout used when show is given 0.
     */
    public static final int layoutId = R.layout.layout_bottom_delete_dialog;
    public Context context;
    public CustomDialog dialog;
    public ConstraintLayout edgeContainer;
    public ConstraintLayout completelyDeleteContainer;
    public TextView cancelView;

    /**
     * Serialized at click time, so a later assignment changes what the next click posts.
     */
    public VertexWrapperEntity vertex;

    public BottomDeleteDialog(Context context) {
        this.context = context;
    }

    public void dismiss() {
        // Does nothing when the dialog was never built or is not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show(int dialogResID) {
        // Everything below runs only on the first call. Later calls, even with another resource
        // ID, change nothing.
        if (dialog == null) {
            if (context == null) {
                // The dialog cannot be built without a Context.
                throw new RuntimeException(TAG + " has not been initialized yet!");
            }

            // A resource ID of 0 selects the default, so show(0) uses layout_bottom_delete_dialog,
            // while any other ID is inflated as given.
            int layoutResID = dialogResID == 0 ? layoutId : dialogResID;

            View contentView = View.inflate(context, layoutResID, null);

            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            // The dialog sits at the bottom at full width with no margins.
            builder.gravity = Gravity.BOTTOM;
            builder.setMargins(0, 0, 0, 0);
            builder.fullWidth = true;
            builder.contentView = contentView;
            // The background is dimmed at a quarter strength.
            builder.dimAmount = 0.25f;
            dialog = builder.create();

            ConstraintLayout bottomDeleteContainer = contentView.findViewById(R.id.bottom_delete_container);

            edgeContainer = contentView.findViewById(R.id.bottom_delete_edge_container);
            edgeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TargetInfo menuEvent = new MenuEvent();
                    // Both choices share target 78080; the type tells edge delete (77873)
                    // from complete delete (77857).
                    menuEvent.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
                    menuEvent.type = BottomMenuEvent.TYPE_BOTTOM_MENU_DISBAND_REQUEST;
                    // The dialog's vertex is converted to JSON with fastjson and carried as the
                    // event data.
                    menuEvent.data = com.alibaba.fastjson.JSON.toJSONString(vertex);
                    org.greenrobot.eventbus.EventBus.getDefault().post(menuEvent);
                    // Dismisses after the post, so the event is already sent when the sheet
                    // closes.
                    dismiss();
                }
            });

            completelyDeleteContainer = contentView.findViewById(R.id.bottom_delete_completely_container);
            completelyDeleteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TargetInfo menuEvent = new MenuEvent();
                    menuEvent.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
                    menuEvent.type = BottomMenuEvent.TYPE_BOTTOM_MENU_DELETE_REQUEST;
                    // Same event as the edge choice except for the delete request type.
                    menuEvent.data = com.alibaba.fastjson.JSON.toJSONString(vertex);
                    org.greenrobot.eventbus.EventBus.getDefault().post(menuEvent);
                    dismiss();
                }
            });

            cancelView = contentView.findViewById(R.id.bottom_delete_cancel);
            // The cancel text color is set in code from a color resource, after inflation.
            cancelView.setTextColor(ResourceUtils.getColor(R.color.common_color_label_black));
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only dismisses and posts no event.
                    dismiss();
                }
            });
        }
    }

}
