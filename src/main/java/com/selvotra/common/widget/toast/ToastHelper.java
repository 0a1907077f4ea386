/*
 * Builds a custom toast view from a layout, bolds and sets its text (and, for info toasts, an
 * icon), then shows it centred and raised by half its own height through ToastUtils; the success,
 * failure and error variants only choose the icon drawable.
 */
package com.selvotra.common.widget.toast;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotra.common.widget.R;
import com.selvotra.utils.AwesomeUtils;
import app.util2.ToastUtils;

public class ToastHelper {
    private static final String TAG = ToastHelper.class.getSimpleName();

    private ToastHelper() {
    }

    public static void showToastMsgShort(String msg) {
        View view = View.inflate(AwesomeUtils.getApp(), R.layout.layout_toast_msg, null);
        TextView toastTips = view.findViewById(R.id.toast_tips);
        toastTips.setTypeface(Typeface.DEFAULT_BOLD);
        toastTips.setText(msg);
        // Measuring with both specs 0 (UNSPECIFIED) gives the detached view its natural size;
        // without it getMeasuredHeight would still be 0 and the offset on the next line would be
        // 0.
        view.measure(0, 0);
        // The vertical offset is minus half the measured height, so the toast sits above centre,
        // e.g. a 121 px view gives -121 / 2 = -60.
        ToastUtils.setGravity(Gravity.CENTER, -1, -1 * view.getMeasuredHeight() / 2);
        ToastUtils.showCustomShort(view);
    }

    public static void showToastInfoShort(int iconResId, String msg) {
        View view = View.inflate(AwesomeUtils.getApp(), R.layout.layout_toast_info, null);
        ImageView toastIcon = view.findViewById(R.id.toast_icon);
        toastIcon.setImageResource(iconResId);
        TextView toastTips = view.findViewById(R.id.toast_tips);
        toastTips.setTypeface(Typeface.DEFAULT_BOLD);
        toastTips.setText(msg);
        view.measure(0, 0);
        ToastUtils.setGravity(Gravity.CENTER, -1, -1 * view.getMeasuredHeight() / 2);
        ToastUtils.showCustomShort(view);
    }

    public static void showToastSuccessInfoShort(String msg) {
        showToastInfoShort(R.drawable.success_black, msg);
    }

    public static void showToastFailureInfoShort(String msg) {
        showToastInfoShort(R.drawable.failure_black, msg);
    }

    public static void showToastErrorInfoShort(String msg) {
        showToastInfoShort(R.drawable.warning_black, msg);
    }
}
