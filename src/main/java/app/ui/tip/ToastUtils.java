/*
 * Builds custom toast views in bold text, with or without an icon, and posts a ToastShowTask on
 * the handler of app.util2.ToastUtils to show it for Toast.LENGTH_SHORT. Before posting, each
 * method writes that class's shared static gravity and offsets, centering the toast and using
 * minus half the view's measured height as the y offset.
 */
package app.ui.tip;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import app.util2.ToastShowTask;

import com.selvotra.common.widget.R;
import com.selvotra.utils.AwesomeUtils;

public class ToastUtils {
    
    public static void showIconToast(@DrawableRes int iconId, String msg) {
        View view = View.inflate(AwesomeUtils.getContext(), R.layout.layout_toast_info, null);
        ImageView iconView = (ImageView) view.findViewById(R.id.toast_icon);
        iconView.setImageResource(iconId);
        TextView textView = (TextView) view.findViewById(R.id.toast_tips);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText(msg);
        // measure(0, 0) passes unspecified specs, so the view reports its natural height before it
        // is attached. A height of 121 px gives an offset of -60, because Java integer division
        // truncates toward zero.
        view.measure(0, 0);
        int offset = -view.getMeasuredHeight() / 2;
        app.util2.ToastUtils.gravity = Gravity.CENTER;
        app.util2.ToastUtils.xOffset = -1;
        app.util2.ToastUtils.yOffset = offset;
        app.util2.ToastUtils.handler.post(new ToastShowTask(view, Toast.LENGTH_SHORT));
    }
    
    /**
     * show and showTip are aliases of showIconToast and give identical results.
     */
    public static void show(@DrawableRes int iconId, String msg) {
        showIconToast(iconId, msg);
    }

    public static void showTip(@DrawableRes int iconId, String msg) {
        showIconToast(iconId, msg);
    }

    /**
     * Follows the same steps as showIconToast, using a text-only layout.
     */
    public static void showToast(String msg) {
        View view = View.inflate(AwesomeUtils.getContext(), R.layout.layout_toast_msg, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_tips);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText(msg);
        view.measure(0, 0);
        int offset = -view.getMeasuredHeight() / 2;
        app.util2.ToastUtils.gravity = Gravity.CENTER;
        app.util2.ToastUtils.xOffset = -1;
        app.util2.ToastUtils.yOffset = offset;
        app.util2.ToastUtils.handler.post(new ToastShowTask(view, Toast.LENGTH_SHORT));
    }
    
}
