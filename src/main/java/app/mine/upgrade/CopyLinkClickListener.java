/*
 * Handles a tap on the share dialog's link entry: it copies shareCenter.shareUrl to the clipboard,
 * shows a copy-success toast, and closes the dialog through ShareCenterDialog.dismissDialog, which
 * also clears the dialog's view references.
 */
package app.mine.upgrade;

import android.view.View;

import com.selvotra.user.module.R;
import com.selvotra.utils.AwesomeUtils;

import app.ui.tip.ToastUtils;
import app.util2.ClipboardUtils;
import app.util2.ResourceUtils;

import java.util.Objects;

public class CopyLinkClickListener implements android.view.View.OnClickListener {
    public final ShareCenterDialog shareCenter;

    public CopyLinkClickListener(ShareCenterDialog shareCenter) {
        this.shareCenter = shareCenter;
    }

    @Override
    public void onClick(View v) {
        // shareUrl is set before renderQrCode enables the link entry, so a click here always has a
        // URL to copy.
        ClipboardUtils.setText(AwesomeUtils.getApp(), shareCenter.shareUrl);
        String message = ResourceUtils.getString2(R.string.tips_copy_success);
        Objects.requireNonNull(shareCenter);
        ToastUtils.showToast(message);
        ShareCenterDialog.dismissDialog(shareCenter);
    }
}
