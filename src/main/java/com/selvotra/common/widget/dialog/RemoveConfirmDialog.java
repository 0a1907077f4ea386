/*
 * Confirmation variant with a description line under the title, taking the description as a
 * CharSequence so styled or spanned text can be shown. show sets the title, calls updateView for
 * the description and spacing, then sets the button texts. Because updateView runs before
 * updateConfirmText, an overriding updateView can change the confirm styling in time for it to be
 * applied.
 */
package com.selvotra.common.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.selvotra.common.widget.R;
import com.selvotra.utils.AppResUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;

public class RemoveConfirmDialog extends CommonConfirmDialog {
    private static final String TAG = "RemoveConfirmDialog";

    /**
     * Protected so that AgreeConfirmDialog can restyle this view.
     */
    protected TextView mTvDesc;

    public RemoveConfirmDialog(Context context, OnCommonConfirmDialogListener listener) {
        super(context, listener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_remove_confirm_dialog;
    }

    @Override
    protected void initView(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.common_confirm_title);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTvDesc = (TextView) view.findViewById(R.id.common_confirm_desc);
        mCommonConfirmDivider = view.findViewById(R.id.common_confirm_divider);
        initBtnCommonCancel(view);
        initBtnCommonConfirm(view);
    }

    protected void updateView(CharSequence desc) {
        // A null desc keeps the old text but still counts as blank below, so the view is hidden.
        if (null != desc) {
            mTvDesc.setText(desc);
        }

        boolean isDescBlank = desc == null || StringUtils.isBlank(desc.toString());
        ViewHelper.updateViewGone(mTvDesc, !isDescBlank);

        // Title and divider share one top margin: 22 dimen without a description and 20 with one.
        int size = (int) AppResUtils.getDimension(isDescBlank ? R.dimen.common_size_22 : R.dimen.common_size_20);
        ViewHelper.updateMarginTop(mTvTitle, size);
        ViewHelper.updateMarginTop(mCommonConfirmDivider, size);
    }

    /**
     * 展示Dialog
     */
    public void show(String title, CharSequence desc, String cancelText, String confirmText) {
        // This is a four-argument overload. The inherited three-argument show is still callable
        // and leaves the description unchanged.
        if (null == mBaseDialog || mBaseDialog.isShowing()) {
            return;
        }

        updateTitle(title);
        updateView(desc);
        updateCancelText(cancelText);
        updateConfirmText(confirmText);
        mBaseDialog.show();
    }
}
