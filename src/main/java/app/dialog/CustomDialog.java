/*
 * A dialog whose window is set up entirely from a Builder: create() hands the builder to the
 * constructor, which applies dim, gravity, an entry animation, size and content view to the window
 * once. Width is the screen width minus the left and right margins when fullWidth is set, half the
 * screen width when width is 0, or the given pixel width otherwise. The constructor casts the
 * context to Activity, so the builder must be given an Activity. show() and dismiss() do nothing
 * unless that Activity exists and is not finishing.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selvotra.common.widget.R;

/**
 * 描述：仿AlertDialog,设置不同style实现居中、全屏背景，底部，顶部显示
 */
public class CustomDialog extends Dialog {


    public Builder builder;

    protected CustomDialog(Builder builder) {
        super(builder.context, builder.styleRes);
        this.builder = builder;
        Window window = getWindow();
        // dimAmount defaults to -1, so the style's own dim is kept unless a value of 0 or more was
        // set.
        if (builder.dimAmount >= 0) {
            window.setDimAmount(builder.dimAmount);
        }
        window.setGravity(builder.gravity);
        //设置显示动画
        switch (builder.gravity) {
            case Gravity.CENTER:
                window.setWindowAnimations(R.style.center_dialog_animation);
                break;
            case Gravity.BOTTOM:
                window.setWindowAnimations(R.style.bottom_dialog_animation);
                break;
            case Gravity.TOP:
                window.setWindowAnimations(R.style.top_dialog_animation);
                break;
        }


        WindowManager.LayoutParams wlp = window.getAttributes();

        //消除边距
        View decorView = window.getDecorView();
        // Clearing the decor padding lets the content fill the width and height set below.
        decorView.setPadding(0, 0, 0, 0);

        Activity activity = (Activity) builder.context;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int w = metrics.widthPixels;
        // A height of 0 means wrap content; any other value is used as is, so layout constants
        // such as MATCH_PARENT also pass through.
        if (builder.height == 0) {//设定高度
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            wlp.height = builder.height;
        }
        if (builder.fullWidth) {//设定宽度
            // fullWidth wins over width; for a 1080 px screen with the default margins of 60 and
            // 60, the width is 1080 - 120 = 960.
            wlp.width = w - (builder.margins == null ? 0 : (builder.margins[0] + builder.margins[2]));
        } else if (builder.width == 0) {
            // For example, a 1080 px screen gives 540.
            wlp.width = (int) (w * 0.5);//宽度默认为屏幕的0.5
        } else {
            wlp.width = builder.width;
        }
        getWindow().setAttributes(wlp);
        onWindowAttributesChanged(wlp);
        if (builder.contentView != null) {
            setContentView(builder.contentView);
        }
        // Touching outside always cancels; callers can change this on the returned dialog.
        setCanceledOnTouchOutside(true);

    }

    @Override
    public void dismiss() {
        // The call is dropped silently when there is no Activity or it is finishing, so the dialog
        // stays in its current state.
        if (builder == null) {
            return;
        }
        Context context = builder.context;
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }

        super.dismiss();
    }

    @Override
    public void show() {
        // The call is skipped while the owning Activity is finishing, so no window is shown over a
        // closing screen.
        if (builder == null) {
            return;
        }
        Context context = builder.context;
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }
        super.show();
    }

    /**
     * Fields are public and may be set directly before create(); the constructor reads them only
     * once.
     */
    public static class Builder {
        public Context context;
        public int width;
        public int height;
        public View contentView;
        public int gravity = Gravity.CENTER;//默认居中显示
        public int styleRes = R.style.base_dialog_style;//默认自带样式
        public boolean fullWidth;//是否全屏
        public float dimAmount = -1;
        /**
         * Only the left and right entries are read, and only when fullWidth is set.
         */
        public int[] margins;//左、上、右、下边距

        public Builder(Context context) {
            this.context = context;
            margins = new int[4];
            // Each side defaults to 60 px.
            margins[0] = margins[1] = margins[2] = margins[3] = 60;//默认x,y轴边距
        }

        public Builder setMargins(int left, int top, int right, int bottom) {
            margins = new int[4];
            margins[0] = left;
            margins[1] = top;
            margins[2] = right;
            margins[3] = bottom;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(this);
            return dialog;
        }
    }

}
