/*
 * When the share dialog is dismissed, stops the Lottie loading animation if it is still playing
 * and leaves all other dialog state untouched.
 */
package app.mine.upgrade;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ShareCenterDialog shareCenter;

    public DialogDismissListener(ShareCenterDialog shareCenter) {
        this.shareCenter = shareCenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (shareCenter.loadingView.isAnimating()) shareCenter.loadingView.cancelAnimation();
    }
}
