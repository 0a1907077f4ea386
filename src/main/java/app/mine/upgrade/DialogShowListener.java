/*
 * When the share dialog appears, starts the Lottie loading animation unless it is already playing;
 * renderQrCode stops it once the QR code is drawn, and dismissDialog stops it when the dialog
 * closes.
 */
package app.mine.upgrade;

import android.content.DialogInterface;

import com.airbnb.lottie.LottieAnimationView;

public class DialogShowListener implements DialogInterface.OnShowListener {
    public final ShareCenterDialog shareCenter;

    public DialogShowListener(ShareCenterDialog shareCenter) {
        this.shareCenter = shareCenter;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (!shareCenter.loadingView.isAnimating()) {
            LottieAnimationView loadingView = shareCenter.loadingView;
            loadingView.playAnimation();
        }
    }
}
