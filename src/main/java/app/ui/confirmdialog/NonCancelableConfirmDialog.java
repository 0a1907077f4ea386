/*
 * Variant of RemoveConfirmDialog that a touch outside doesn't cancel. Its description is shown
 * full width and left-aligned, with side margins and tappable links. setDesc also gives the
 * confirm button a green bold face, which takes effect because showWithDesc calls setDesc before
 * setConfirmText.
 */
package app.ui.confirmdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup;

import com.selvotra.common.widget.R;
import com.selvotra.utils.ViewHelper;

import app.util2.ResourceUtils;
import app.util2.StringUtils;

public class NonCancelableConfirmDialog extends RemoveConfirmDialog {

    public NonCancelableConfirmDialog(Context context, ConfirmDialog.ConfirmCallback callback) {
        super(context, callback);
        // Set right after super so the value is in place before showWithDesc reads it.
        cancelable = false;
    }

    @Override
    public void showWithDesc(String title, CharSequence desc, String cancelText, String confirmText) {
        // Needs showDialog to have run first: dialog is used here before the parent's null check,
        // so a call on an unbuilt dialog throws NullPointerException.
        dialog.setCanceledOnTouchOutside(cancelable);
        super.showWithDesc(title, desc, cancelText, confirmText);
    }

    @Override
    public void setDesc(CharSequence desc) {
        // setConfirmText reads these fields later, so calling setDesc alone leaves the confirm
        // button unchanged until setConfirmText runs.
        titleColor = R.color.common_color_tint_green;
        titleTypeface = Typeface.DEFAULT_BOLD;
        if (desc != null) {
            ViewGroup.LayoutParams layoutParams = descView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int marginHorizontalDimens = (int) ResourceUtils.getDimension2(R.dimen.common_size_35);
            ViewHelper.setLeftMargin(descView, marginHorizontalDimens);
            ViewHelper.setRightMargin(descView, marginHorizontalDimens);
            descView.setGravity(Gravity.LEFT);
            descView.setHighlightColor(Color.TRANSPARENT);
            // LinkMovementMethod makes ClickableSpans in desc react to taps, and the transparent
            // highlight hides the tint a tap would otherwise show.
            descView.setMovementMethod(LinkMovementMethod.getInstance());
            descView.setText(desc);
        }

        // A null desc keeps the old text, hides the view and puts common_size_22 above title and
        // divider. A visible description gets common_size_30 above the title and divider and
        // common_size_20 above itself.
        boolean descVisible = desc != null && !StringUtils.isBlank(desc.toString());
        ViewHelper.setVisible(descView, descVisible);
        int topMarginTitle = (int) ResourceUtils.getDimension2(descVisible ? R.dimen.common_size_30 : R.dimen.common_size_22);
        ViewHelper.setTopMargin(titleView, topMarginTitle);
        ViewHelper.setTopMargin(dividerView, topMarginTitle);
        if (descVisible) {
            int topMarginDesc = (int) ResourceUtils.getDimension2(R.dimen.common_size_20);
            ViewHelper.setTopMargin(descView, topMarginDesc);
        }
    }
}
