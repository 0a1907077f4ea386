/*
 * Confirmation variant whose layout adds an icon and a description, switched between two
 * arrangements by the showIcon flag passed to show. With the icon, the title sits 64 dimen down at
 * text size 16; without it, the title sits 20 dimen down at size 19. The icon and the description
 * always receive opposite visibility flags. initView replaces the parent's lookups and does not
 * fetch the divider. show applies updateView before setting any text.
 */
package com.selvotra.common.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotra.common.widget.R;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.ViewHelper;

public class DisbandConfirmDialog extends CommonConfirmDialog {
    private static final String TAG = "DisbandConfirmDialog";

    private TextView mTvDesc;
    private ImageView mIvConfirm;

    public DisbandConfirmDialog(Context context, OnCommonConfirmDialogListener listener) {
        super(context, listener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_disband_confirm_dialog;
    }

    protected void updateDesc(String desc) {
        // A null desc keeps the previous description. The text is set even when updateView has
        // hidden the view.
        if (null != desc) {
            mTvDesc.setText(desc);
        }
    }

    @Override
    protected void initView(View view) {
        mIvConfirm = (ImageView) view.findViewById(R.id.common_confirm_icon);
        mTvTitle = (TextView) view.findViewById(R.id.common_confirm_title);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTvDesc = (TextView) view.findViewById(R.id.common_confirm_desc);
        initBtnCommonCancel(view);
        initBtnCommonConfirm(view);
    }

    protected void updateView(boolean showIcon) {
        // The icon gets showIcon and the description gets its negation, so the two always get
        // opposite flags.
        ViewHelper.updateViewGone(mIvConfirm, showIcon);

        int size = (int) AppResUtils.getDimension(showIcon ? R.dimen.common_size_64 : R.dimen.common_size_20);
        ViewHelper.updateMarginTop(mTvTitle, size);

        mTvTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (int) AppResUtils.getDimension(showIcon ? R.dimen.common_textSize_16 : R.dimen.common_textSize_19));

        ViewHelper.updateViewGone(mTvDesc, !showIcon);
    }

    /**
     * 展示Dialog
     */
    public void show(String title, String desc, String cancelText, String confirmText, boolean showIcon) {
        // The call is ignored before init or while the dialog is already visible, so a visible
        // dialog cannot switch modes through this method.
        if (null == mBaseDialog || mBaseDialog.isShowing()) {
            return;
        }

        updateView(showIcon);
        updateTitle(title);
        updateDesc(desc);
        updateCancelText(cancelText);
        updateConfirmText(confirmText);
        mBaseDialog.show();
    }
}
