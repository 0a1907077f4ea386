/*
 * Receives the URL check result and fills the link dialog's name field with the returned name, but
 * only when the URL is valid.
 */
package app.main.callback;

import app.common.support.UrlUtils;

import com.selvotra.mind.module.main.view.MainActivity;

public class DialogResultListener implements UrlUtils.Callback2 {

    public final MainActivity activity;

    public DialogResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean urlValid, String urlName) {
        if (urlValid) {
            // This requires linkDialog to be set when the result arrives.
            activity.linkDialog.setNameText(urlName);
        }
    }
}
