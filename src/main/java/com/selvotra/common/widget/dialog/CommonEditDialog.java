/*
 * Input dialog that collects a URL and a name for it, with a title, an optional description, and
 * cancel and confirm buttons. It follows the same construct, init and show lifecycle as the
 * confirmation dialogs. Text watchers on both fields copy each edit into mUrlStr and mUrlNameStr,
 * then recompute whether confirm is enabled from requireUrl and requireUrlName, which subclasses
 * may override. Confirm passes the trimmed strings to the listener and, like cancel, leaves
 * closing the dialog to the caller. show fills the fields before showing, and those setText calls
 * also run the watchers.
 */
package com.selvotra.common.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.awesomedialog.BaseDialog;
import com.selvotra.common.widget.R;
import com.selvotra.utils.AppResUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;

public class CommonEditDialog<T> {

    private static final String TAG = "CommonEditDialog";
    private static final int DEFAULT_LAYOUT_ID = R.layout.layout_common_edit_dialog;

    protected TextView mTvTitle;
    protected TextView mTvDesc;
    protected EditText mEtUrl;
    protected EditText mEtUrlName;
    private TextView mBtnCommonCancel;
    private TextView mBtnCommonEditConfirm;
    protected View mCommonEditDivider;

    protected BaseDialog mBaseDialog;

    /**
     * This is a drawable selector resource. updateConfirmText loads it as a ColorStateList on each
     * show, so the confirm text color can follow the button's enabled state.
     */
    private int mConfirmTextColorId = R.drawable.common_btn_text_color_selector_green;

    /**
     * These mirror the two fields. They start empty and are replaced only by Editable.toString, so
     * the trims in the enable check and the click handler always get a string.
     */
    private String mUrlStr = "";
    private String mUrlNameStr = "";

    protected Context mContext;

    private OnCommonEditDialogListener mOnCommonEditDialogListener;

    public interface OnCommonEditDialogListener {
        void onCanceled();
        void onConfirmed(String url, String urlName);
    }

    /**
     * 设置确认按钮的文字颜色资源id
     */
    public void setConfirmTextColorId(int confirmTextColorId) {
        mConfirmTextColorId = confirmTextColorId;
    }

    /**
     * 获取布局id，由于子类重新它们
     */
    protected int getLayoutResId() {
        return DEFAULT_LAYOUT_ID;
    }

    protected int getConfirmTextColorId() {
        return mConfirmTextColorId;
    }

    //用于标记一些临时实体
    public T mParentEntity;
    public T mEntity;

    private String getClassName() {
        return this.getClass().getSimpleName();
    }

    public CommonEditDialog(Context context, OnCommonEditDialogListener listener) {
        mContext = context;
        mOnCommonEditDialogListener = listener;
    }

    /**
     * Same one-time setup as CommonConfirmDialog.init: repeated calls return early, 0 selects
     * getLayoutResId, and a null context throws.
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
        initView(view);
    }


    protected void initView(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.common_edit_title);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);

        mTvDesc = (TextView) view.findViewById(R.id.common_edit_desc);
        mTvDesc.setTypeface(FontUtils.getInstance().getTypefaceIconFont(mContext));

        initEtUrl(view);
        initEtUrlName(view);

        mCommonEditDivider = view.findViewById(R.id.common_edit_divider);
        initBtnCommonCancel(view);
        initBtnCommonEditConfirm(view);
    }

    protected void initEtUrl(View view) {
        mEtUrl = (EditText) view.findViewById(R.id.common_edit_url);
        mEtUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires for the setText calls in updateUrl and updateUrlName, so show
                // refreshes this copy and the button state.
                mUrlStr = s.toString();
                Log.i(TAG, "initEtUrl afterTextChanged: mUrlStr=" + mUrlStr);
                updateBtnCommonEditConfirmEnable();
            }
        });
    }

    protected void initEtUrlName(View view) {
        mEtUrlName = (EditText) view.findViewById(R.id.common_edit_url_name);
        mEtUrlName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mUrlNameStr = s.toString();
                Log.i(TAG, "initEtUrlName afterTextChanged: mUrlNameStr=" + mUrlNameStr);
                updateBtnCommonEditConfirmEnable();
            }
        });
    }

    /**
     * Subclass hooks that decide which fields confirm requires; by default only the URL field is
     * checked.
     */
    protected boolean requireUrl() {
        return true;
    }

    protected boolean requireUrlName() {
        return false;
    }

    /**
     * The result is the AND of the checks for the required fields. With the defaults only the
     * trimmed URL is tested, so typing a name alone never changes the result. If a subclass
     * returns false from both hooks, enable stays true. The non-short-circuit & evaluates each
     * active check.
     */
    private void updateBtnCommonEditConfirmEnable() {
        boolean enable = true;

        if (requireUrl()) {
            enable = enable & (!StringUtils.isBlank(mUrlStr.trim()));
        }

        if (requireUrlName()) {
            enable = enable & (!StringUtils.isBlank(mUrlNameStr.trim()));
        }

        mBtnCommonEditConfirm.setEnabled(enable);
    }

    protected void initBtnCommonCancel(View view) {
        mBtnCommonCancel = (TextView) view.findViewById(R.id.common_cancel);
        mBtnCommonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnCommonEditDialogListener) {
                    mOnCommonEditDialogListener.onCanceled();
                }
            }
        });
    }

    protected void initBtnCommonEditConfirm(View view) {
        mBtnCommonEditConfirm = (TextView) view.findViewById(R.id.common_edit_confirm);
        mBtnCommonEditConfirm.setTypeface(Typeface.DEFAULT_BOLD);
        // The button starts disabled and only the text watchers recompute it. It therefore stays
        // disabled until a field's text changes, even when no field is required.
        mBtnCommonEditConfirm.setEnabled(false);
        mBtnCommonEditConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnCommonEditDialogListener) {
                    // The listener gets trimmed values, while the stored mirrors keep their
                    // untrimmed text.
                    mOnCommonEditDialogListener.onConfirmed(mUrlStr.trim(), mUrlNameStr.trim());
                }
            }
        });
    }

    protected void updateTitle(String title) {
        if (null != title) {
            mTvTitle.setText(title);
        }
    }

    protected void updateDesc(String desc) {
        // Unlike updateTitle, the text is always set, even when blank. The URL field's top margin
        // becomes 16 dimen without a description and 46 with one.
        boolean isDescBlank = StringUtils.isBlank(desc);
        ViewHelper.updateViewGone(mTvDesc, !isDescBlank);
        mTvDesc.setText(desc);
        int size = (int) AppResUtils.getDimension(isDescBlank ? R.dimen.common_size_16 : R.dimen.common_size_46);
        ViewHelper.updateMarginTop(mEtUrl, size);


    }

    protected void updateUrl(String url) {
        // A null url keeps whatever the field already holds, including input left from a previous
        // show.
        if (null != url) {
            mEtUrl.setText(url);
        }
    }

    /**
     * Because this is public, a caller can replace the name while the dialog is showing; the
     * watcher then updates mUrlNameStr and the button.
     */
    public void updateUrlName(String urlName) {
        if (null != urlName) {
            mEtUrlName.setText(urlName);
        }
    }

    protected void updateCancelText(String cancelText) {
        if (null != cancelText) {
            mBtnCommonCancel.setText(cancelText);
        }
    }

    protected void updateConfirmText(String confirmText) {
        mBtnCommonEditConfirm.setTextColor(AppResUtils.getColorStateList(getConfirmTextColorId()));

        if (null != confirmText) {
            mBtnCommonEditConfirm.setText(confirmText);
        }
    }

    /**
     * 展示Dialog
     */
    public void show(String title, String desc, String url, String channel, String cancelText, String confirmText) {
        // The call is ignored before init or while the dialog is already visible.
        if (null == mBaseDialog || mBaseDialog.isShowing()) {
            return;
        }

        updateTitle(title);
        updateDesc(desc);
        updateUrl(url);
        // The channel argument fills the URL-name field.
        updateUrlName(channel);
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
