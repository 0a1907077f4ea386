/*
 * When the share dialog is cancelled (back key or outside tap), this calls dismissDialog. That
 * stops the loading animation and drops every held view, so the next show() builds a fresh dialog.
 */
package app.mine.upgrade;

import android.content.DialogInterface;

/**
 * Dialog关闭之后
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ShareCenterDialog shareCenter;

    public DialogCancelListener(ShareCenterDialog shareCenter) {
        this.shareCenter = shareCenter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ShareCenterDialog.dismissDialog(shareCenter);
    }
}
