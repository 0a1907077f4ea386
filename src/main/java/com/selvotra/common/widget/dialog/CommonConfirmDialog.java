/*
 * Wraps a centered, dimmed BaseDialog that holds a title, a cancel button and a confirm button.
 * Callers construct it with a listener, call init once to inflate the layout and create the
 * dialog, then call show; until init runs, show and dismiss do nothing. Button taps only forward
 * to the listener, so closing the dialog is left to the caller through dismiss. Subclasses change
 * the layout through getLayoutResId, look up their own views in initView, and restyle the confirm
 * button through the getters that show reads on every call.
 */
package com.selvotra.common.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selvotra.awesomedialog.BaseDialog;
import com.selvotra.common.widget.R;
import com.selvotra.utils.AppResUtils;

public class CommonConfirmDialog<T> {

    private static final int DEFAULT_LAYOUT_ID = R.layout.layout_common_confirm_dialog;
    protected TextView mTvTitle;
    private TextView mBtnCommonCancel;
    private TextView mBtnCommonConfirm;
    protected BaseDialog mBaseDialog;
    //默认为红色
    private int mConfirmTextColorId = R.color.common_color_tint_red;
    protected Context mContext;
    protected View mCommonConfirmDivider;

    private OnCommonConfirmDialogListener mOnCommonConfirmDialogListener;
    public interface OnCommonConfirmDialogListener {
        void onCanceled();
        void onConfirmed();
    }

    //用于标记一些临时实体
    public T mParentEntity;
    public T mEntity;

    private static final String TAG = "CommonConfirmDialog";

    /**
     * The flag is only stored here, because this class's show does not apply it;
     * AgreeConfirmDialog.show copies it onto the dialog.
     */
    private boolean mCloseOnTouchOutside = true;

    public void setCloseOnTouchOutside(boolean closeOnTouchOutside) {
        this.mCloseOnTouchOutside = closeOnTouchOutside;
    }

    public boolean isCloseOnTouchOutside() {
        return mCloseOnTouchOutside;
    }

    /**
     * updateConfirmText applies this on every show, replacing the bold face set in
     * initBtnCommonConfirm, so if it is left at DEFAULT the confirm text shows in regular weight.
     */
    private Typeface mConfirmTextTypeface = Typeface.DEFAULT;

    public void setConfirmTextTypeface(Typeface typeface) {
        this.mConfirmTextTypeface = typeface;
    }

    public Typeface getConfirmTextTypeface() {
        return mConfirmTextTypeface;
    }

    /**
     * 设置确认按钮的文字颜色资源id
     */
    public void setConfirmTextColorId(int confirmTextColorId) {
        mConfirmTextColorId = confirmTextColorId;
    }

    /**
     * 获取确认按钮的文字颜色资源id
     */
    protected int getConfirmTextColorId() {
        // This getter is read at each show. A subclass that overrides it, as SaveConfirmDialog
        // does, makes setConfirmTextColorId have no effect.
        return mConfirmTextColorId;
    }

    /**
     * 获取布局id，由于子类重新它们
     */
    protected int getLayoutResId() {
        return DEFAULT_LAYOUT_ID;
    }

    private String getClassName() {
        return this.getClass().getSimpleName();
    }

    public CommonConfirmDialog(Context context, OnCommonConfirmDialogListener listener) {
        mContext = context;
        mOnCommonConfirmDialogListener = listener;
    }

    /**
     * The setup runs once: later calls return at once, so a different customLayoutId passed
     * afterwards is ignored. A value of 0 selects getLayoutResId. A custom layout must contain the
     * ids that initView looks up, because each result is used immediately.
     */
    public void init(int customLayoutId) {
        if (null != mBaseDialog) {
            return;
        }

        if (null == mContext) {
            throw new RuntimeException(getClassName() + " has not been initialized yet!");
        }

        int layoutId = customLayoutId != 0 ? customLayoutId : getLayoutResId();

        View view = View.inflate(mContext, layoutId, null);
        mBaseDialog = new BaseDialog.Builder(mContext)
                .setGravity(Gravity.CENTER)
                .setWidth((int) AppResUtils.getDimension(R.dimen.common_size_300))
                .setContentView(view)
                .setDimAmount(0.25f)
                .create();

        // This runs after mBaseDialog is created, so an overriding initView can use it.
        initView(view);
    }

    protected void initView(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.common_confirm_title);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);

        mCommonConfirmDivider = view.findViewById(R.id.common_confirm_divider);
        initBtnCommonCancel(view);
        initBtnCommonConfirm(view);
    }

    protected void initBtnCommonCancel(View view) {
        mBtnCommonCancel = (TextView) view.findViewById(R.id.common_cancel);
        mBtnCommonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not close the dialog; the listener must call dismiss if it wants
                // that.
                if (null != mOnCommonConfirmDialogListener) {
                    mOnCommonConfirmDialogListener.onCanceled();
                }
            }
        });
    }

    protected void initBtnCommonConfirm(View view) {
        mBtnCommonConfirm = (TextView) view.findViewById(R.id.common_confirm);
        mBtnCommonConfirm.setTypeface(Typeface.DEFAULT_BOLD);
        mBtnCommonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnCommonConfirmDialogListener) {
                    mOnCommonConfirmDialogListener.onConfirmed();
                }
            }
        });
    }

    protected void updateTitle(String title) {
        // A null title keeps the previous text, so a reused dialog shows its last title; cancel
        // text behaves the same way.
        if (null != title) {
            mTvTitle.setText(title);
        }
    }

    protected void updateCancelText(String cancelText) {
        if (null != cancelText) {
            mBtnCommonCancel.setText(cancelText);
        }
    }

    protected void updateConfirmText(String confirmText) {
        // Color and typeface are reapplied on every show, so setter changes made between shows
        // take effect on the next one.
        mBtnCommonConfirm.setTextColor(AppResUtils.getColor(getConfirmTextColorId()));
        mBtnCommonConfirm.setTypeface(getConfirmTextTypeface());
        if (null != confirmText) {
            mBtnCommonConfirm.setText(confirmText);
        }
    }

    /**
     * 展示Dialog
     */
    public void show(String title, String cancelText, String confirmText) {
        // The call is ignored before init or while the dialog is already visible, so texts cannot
        // be changed on a showing dialog through this method.
        if (null == mBaseDialog || mBaseDialog.isShowing()) {
            return;
        }

        updateTitle(title);
        updateCancelText(cancelText);
        updateConfirmText(confirmText);
        mBaseDialog.show();
    }

    public void dismiss() {
        // Does nothing before init or while the dialog is hidden.
        if (mBaseDialog == null || !mBaseDialog.isShowing()) {
            return;
        }

        mBaseDialog.dismiss();
    }
}
