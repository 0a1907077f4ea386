/*
 * Remove-style confirmation in which the description is a wide, left-aligned block with clickable
 * links, the confirm button is bold green, and a touch outside does not dismiss the dialog. The
 * constructor clears the outside-touch flag, and show copies that flag onto the built dialog
 * before the parent show runs. The parent show calls updateView before updateConfirmText, so the
 * color and typeface chosen here are the ones applied.
 */
package com.selvotra.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup;

import com.selvotra.common.widget.R;
import com.selvotra.utils.AppResUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;

public class AgreeConfirmDialog extends RemoveConfirmDialog {
    private static final String TAG = "AgreeConfirmDialog";

    public AgreeConfirmDialog(Context context, OnCommonConfirmDialogListener listener) {
        super(context, listener);
        setCloseOnTouchOutside(false);
    }

    @Override
    protected void updateView(CharSequence desc) {
        // Set here rather than in the constructor; updateConfirmText reads both values right after
        // this method returns.
        setConfirmTextColorId(R.color.common_color_tint_green);

        setConfirmTextTypeface(Typeface.DEFAULT_BOLD);

        if (desc != null) {
            mTvDesc.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            int leftAndRightMargin = (int) AppResUtils.getDimension(R.dimen.common_size_35);

            ViewHelper.updateMarginLeft(mTvDesc, leftAndRightMargin);
            ViewHelper.updateMarginRight(mTvDesc, leftAndRightMargin);

            mTvDesc.setGravity(Gravity.LEFT);
            mTvDesc.setHighlightColor(Color.TRANSPARENT);
            // LinkMovementMethod lets clickable spans in desc respond to taps, and the transparent
            // highlight hides the tap highlight. A non-null but blank desc still gets this layout
            // and is then hidden below.
            mTvDesc.setMovementMethod(LinkMovementMethod.getInstance());
            mTvDesc.setText(desc);
        }

        boolean isDescBlank = desc == null || StringUtils.isBlank(desc.toString());
        ViewHelper.updateViewGone(mTvDesc, !isDescBlank);

        // Title and divider top margins are 22 dimen without a description and 30 with one; the
        // description itself gets 20.
        int size = (int) AppResUtils.getDimension(isDescBlank ? R.dimen.common_size_22 : R.dimen.common_size_30);
        ViewHelper.updateMarginTop(mTvTitle, size);
        ViewHelper.updateMarginTop(mCommonConfirmDivider, size);

        if (!isDescBlank) {
            int descSize = (int) AppResUtils.getDimension(R.dimen.common_size_20);
            ViewHelper.updateMarginTop(mTvDesc, descSize);
        }
    }

    @Override
    public void show(String title, CharSequence desc, String cancelText, String confirmText) {
        // This runs before super.show so the flag is in effect when the dialog appears. init must
        // already have run, because mBaseDialog is used here before the parent's checks.
        mBaseDialog.setCanceledOnTouchOutside(isCloseOnTouchOutside());
        super.show(title, desc, cancelText, confirmText);
    }
}
