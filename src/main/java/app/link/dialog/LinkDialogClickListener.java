/*
 * Click handler that closes a link menu: through the callback's activity when a callback exists,
 * otherwise through its own dialog.
 */
package app.link.dialog;

import android.view.View;

import vertex.search.listeners.BottomMenuCallback;

/**
 * 点击关闭
 */
public class LinkDialogClickListener implements View.OnClickListener {

    public final LinkMenuDialog dialog;

    public LinkDialogClickListener(LinkMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            // 有回调时，关闭回调所持有的菜单
            BottomMenuCallback callback = (BottomMenuCallback) dialog.callback;
            LinkMenuDialog linkDialog = callback.activity.mLinkMenuDialog;
            if (linkDialog != null) {
                linkDialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }
}
