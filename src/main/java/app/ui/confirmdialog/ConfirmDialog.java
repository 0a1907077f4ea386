/*
 * Builds and shows a centered two-button confirmation dialog; subclasses pick its layout through
 * getLayoutRes and wire its views through initViews. The constructor builds nothing: showDialog
 * must run first to inflate the layout, create the dialog and look up the views. Only after that
 * does showWithText fill the texts and show it. Both buttons only report to ConfirmCallback, so
 * closing the dialog after a choice takes a call to dismissDialog.
 */
package app.ui.confirmdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.dialog.CustomDialog;
import app.util2.ResourceUtils;

import com.selvotra.common.widget.R;

public class ConfirmDialog<T> {
    public static interface ConfirmCallback {
        void onConfirm();

        void onCanceled();
    }

    public static final int DEFAULT_LAYOUT = R.layout.layout_common_confirm_dialog;
    public ConfirmCallback callback;
    public CustomDialog dialog;
    public Context context;
    /**
     * Applied by setConfirmText to the confirm button, replacing the bold face set in
     * initConfirmButton; with this default the confirm text ends up in the regular face.
     */
    public Typeface titleTypeface = Typeface.DEFAULT;
    /**
     * Holds a color resource id, not a color value. setConfirmText resolves it through
     * getTitleColor and uses it for the confirm button text.
     */
    public int titleColor = R.color.common_color_tint_red;
    /**
     * Not read by this class; NonCancelableConfirmDialog clears it and applies it as the
     * touch-outside cancel setting.
     */
    public boolean cancelable = true;
    public DialogInterface.OnDismissListener dismissListener;
    public T primaryData;
    public T secondaryData;
    public boolean keepOpen;

    public TextView titleView;
    public TextView confirmView;
    public TextView cancelView;
    public View dividerView;

    public ConfirmDialog(Context context, ConfirmCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Does nothing before showDialog has built the dialog, or when the dialog is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Overridable color hook. GreenConfirmDialog returns a fixed green resource, so the titleColor
     * field has no effect there.
     */
    public int getTitleColor() {
        return titleColor;
    }

    public int getLayoutRes() {
        return DEFAULT_LAYOUT;
    }

    /**
     * Builds the dialog only on the first call; later calls return at once, even with a different
     * layoutRes. A null context throws RuntimeException. The width comes from common_size_300, and
     * the background dims to 0.25.
     */
    public void showDialog(int layoutRes) {
        if (dialog == null) {
            if (context == null) {
                throw new RuntimeException(getClass().getSimpleName() + " has not been initialized yet!");
            }
            // 0 selects the subclass default. For example, showDialog(0) on RemoveConfirmDialog
            // inflates layout_remove_confirm_dialog.
            int layoutRes2Use = layoutRes == 0 ? getLayoutRes() : layoutRes;
            View contentView = View.inflate(context, layoutRes2Use, null);
            CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(context);
            dialogBuilder.gravity = Gravity.CENTER;
            dialogBuilder.width = (int) ResourceUtils.getDimension2(R.dimen.common_size_300);
            dialogBuilder.contentView = contentView;
            dialogBuilder.dimAmount = 0.25f;
            dialog = dialogBuilder.create();
            // The forwarder is installed once and reads dismissListener at dismiss time, so
            // setOnDismissListener works before or after showDialog. A null listener is skipped.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialog);
                    }
                }
            });
            initViews(contentView);
        }
    }

    /**
     * The layout must contain the title, divider, cancel and confirm ids, or the setter calls
     * throw NullPointerException. Overrides must still set these fields and call
     * initConfirmButton, because showWithText and setConfirmText use them.
     */
    public void initViews(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.common_confirm_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        dividerView = rootView.findViewById(R.id.common_confirm_divider);
        cancelView = (TextView) rootView.findViewById(R.id.common_cancel);
        cancelView.setOnClickListener(new CancelClickListener(this));
        initConfirmButton(rootView);
    }

    public void initConfirmButton(View rootView) {
        confirmView = (TextView) rootView.findViewById(R.id.common_confirm);
        confirmView.setTypeface(Typeface.DEFAULT_BOLD);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    /**
     * Does nothing if showDialog hasn't run or the dialog is already showing. A null title or
     * cancelText keeps the current text, while setConfirmText runs even for null, so color and
     * face are reapplied on every show.
     */
    public void showWithText(String title, String cancelText, String confirmText) {
        if (dialog != null && !dialog.isShowing()) {
            if (title != null) {
                titleView.setText(title);
            }
            if (cancelText != null) {
                cancelView.setText(cancelText);
            }
            setConfirmText(confirmText);
            dialog.show();
        }
    }

    /**
     * Reads getTitleColor on each call, so a subclass override, or a titleColor change made
     * beforehand, takes effect. A null confirmText leaves the text as it is.
     */
    public void setConfirmText(String confirmText){
        confirmView.setTextColor(ResourceUtils.getColor(getTitleColor()));
        confirmView.setTypeface(titleTypeface);
        if (confirmText != null) {
            confirmView.setText(confirmText);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }
}
