/*
 * Shows a full-width, centered progress dialog with one line of text and dims the screen behind
 * it. create builds the dialog once and installs fixed show, dismiss and cancel listeners that
 * forward to whichever listener fields are set when the event fires. Because of that, the setters
 * work before or after create. show reapplies the stored text color and typeface on each display
 * and must follow create.
 */
package app.ui.dialog.progress;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import app.dialog.CustomDialog;
import app.util2.ResourceUtils;

import com.selvotra.common.widget.R;

public class ProgressDialog {
    
    public static final int LAYOUT = R.layout.layout_common_progress_dialog;
    
    public CustomDialog dialog;
    public Context context;
    public TextView tipsView;
    public DialogInterface.OnShowListener showListener;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnCancelListener cancelListener;
    /**
     * A color resource id, not a color value; show resolves it with ResourceUtils.getColor.
     */
    @ColorRes
    public int textColor;
    public Typeface typeface;

    public ProgressDialog(Context context) {
        this.textColor = R.color.common_color_label_medium_grey;
        this.typeface = Typeface.DEFAULT;
        this.context = context;
    }
    
    /**
     * Can be called at any time, including with null to stop forwarding, because the wrapper
     * installed by create reads this field only when the dialog shows.
     */
    public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        this.showListener = listener;
    }
    
    /**
     * Same late-binding rule as the show listener, applied to dismiss events.
     */
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
    
    /**
     * Same late-binding rule, applied to cancel events.
     */
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }
    
    /**
     * Builds the dialog once, and repeated calls ignore layoutId. A layoutId of 0 selects LAYOUT,
     * and a custom layout needs a TextView with the id common_progress_tips.
     */
    public void create(int layoutId) {
        if (this.dialog == null) {
            if (this.context == null) {
                throw new RuntimeException(this.getClass().getSimpleName() + " has not been initialized yet!");
            } else {
                View contentView = View.inflate(this.context, layoutId == 0 ? LAYOUT : layoutId, null);
                CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
                builder.gravity = Gravity.CENTER;
                builder.setMargins(0, 0, 0, 0);
                builder.fullWidth = true;
                builder.styleRes = R.style.transparent_dialog_style;
                builder.contentView = contentView;
                builder.dimAmount = 0.25F;
                this.dialog = builder.create();
                // Touches outside the dialog do not cancel it. A cancel from any other source
                // still reaches cancelListener through the wrapper below.
                this.dialog.setCanceledOnTouchOutside(false);
                // Each wrapper checks its field for null when the event fires, so a listener set
                // after create still fires and a null field simply drops the event.
                this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    public void onShow(DialogInterface dialog) {
                        if (showListener != null) {
                            showListener.onShow(dialog);
                        }
                    }
                });
                this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        if (dismissListener != null) {
                            dismissListener.onDismiss(dialog);
                        }
                    }
                });
                this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if (cancelListener != null) {
                            cancelListener.onCancel(dialog);
                        }
                    }
                });
                this.tipsView = (TextView) contentView.findViewById(R.id.common_progress_tips);
            }
        }
    }
    
    /**
     * Does nothing before create or while the dialog is visible. Otherwise color and typeface are
     * reapplied, so changes to textColor or typeface show on the next call, and a null tips keeps
     * the previous or layout text.
     */
    public void show(@Nullable String tips) {
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.tipsView.setTextColor(ResourceUtils.getColor(this.textColor));
            this.tipsView.setTypeface(this.typeface);
            if (tips != null) {
                this.tipsView.setText(tips);
            }

            this.dialog.show();
        }
    }
    
}
