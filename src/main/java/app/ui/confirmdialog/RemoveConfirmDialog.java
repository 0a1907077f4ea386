/*
 * Confirmation dialog with a description under the title, using its own layout. initViews also
 * looks up the description view. showWithDesc fills the title, description, cancel and confirm
 * texts in that order and then shows the dialog. setDesc hides the description when it is empty
 * and adjusts the spacing above the title and divider.
 */
package app.ui.confirmdialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.selvotra.common.widget.R;
import com.selvotra.utils.ViewHelper;

import app.util2.ResourceUtils;
import app.util2.StringUtils;

public class RemoveConfirmDialog extends ConfirmDialog {
    public TextView descView;

    public RemoveConfirmDialog(Context context, ConfirmCallback callback) {
        super(context, callback);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_remove_confirm_dialog;
    }

    /**
     * Repeats ConfirmDialog.initViews instead of calling it and adds the common_confirm_desc
     * lookup, so the layout must provide that id too.
     */
    @Override
    public void initViews(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.common_confirm_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        descView = (TextView) rootView.findViewById(R.id.common_confirm_desc);
        dividerView = rootView.findViewById(R.id.common_confirm_divider);
        cancelView = (TextView) rootView.findViewById(R.id.common_cancel);
        cancelView.setOnClickListener(new CancelClickListener(this));
        initConfirmButton(rootView);
    }

    /**
     * Does nothing unless showDialog has built the dialog and it is hidden. setDesc runs before
     * setConfirmText because a subclass's setDesc may change the confirm color and face.
     */
    public void showWithDesc(String title, CharSequence desc, String cancelText, String confirmText) {
        if (dialog != null && !dialog.isShowing()) {
            if (title != null) {
                titleView.setText(title);
            }
            setDesc(desc);
            if (cancelText != null) {
                cancelView.setText(cancelText);
            }
            setConfirmText(confirmText);
            dialog.show();
        }
    }

    /**
     * A null desc leaves the old text in the view but still hides it. Title and divider sit
     * common_size_20 from the top when the description shows and common_size_22 when it doesn't.
     */
    public void setDesc(CharSequence desc){
        if (desc != null) {
            descView.setText(desc);
        }

        boolean descVisible = desc != null && !StringUtils.isBlank(desc.toString());
        ViewHelper.setVisible(descView, descVisible);
        int topMarginTitle = (int) ResourceUtils.getDimension2(descVisible ? R.dimen.common_size_20 : R.dimen.common_size_22);
        ViewHelper.setTopMargin(titleView, topMarginTitle);
        ViewHelper.setTopMargin(dividerView, topMarginTitle);
    }
}
