/*
 * Confirmation dialog that differs from ConfirmDialog only in getTitleColor, which always returns
 * a green color resource, so the confirm text is green whatever titleColor holds.
 */
package app.ui.confirmdialog;

import android.content.Context;

import com.selvotra.common.widget.R;

public class GreenConfirmDialog extends ConfirmDialog {
    public GreenConfirmDialog(Context context, ConfirmCallback callback) {
        super(context, callback);
    }

    @Override
    public int getTitleColor() {
        return R.color.common_color_tint_green;
    }
}
