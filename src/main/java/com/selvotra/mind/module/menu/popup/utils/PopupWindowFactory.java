package com.selvotra.mind.module.menu.popup.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.selvotra.awesome.view.widget.popup.AwesomePopupWindow;

/**
 * Builds the dismissable popup window used by the popup menu helpers: content sized to wrap,
 * focusable, closed by an outside touch.
 */
public final class PopupWindowFactory {

    private PopupWindowFactory() {
    }

    public static AwesomePopupWindow create(Activity activity, View contentView) {
        AwesomePopupWindow popupWindow = new AwesomePopupWindow(activity, null);
        popupWindow.context = activity;
        popupWindow.rootView = contentView;
        popupWindow.setContentView(contentView);
        popupWindow.setHeight(popupWindow.contentHeight);
        popupWindow.setWidth(popupWindow.contentWidth);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        return popupWindow;
    }
}
