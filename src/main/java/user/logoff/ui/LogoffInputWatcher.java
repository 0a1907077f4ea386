/*
 * Watches the verification code field and keeps the confirm button's enabled state in step with
 * the length of the text.
 */
package user.logoff.ui;

import com.selvotra.user.module.logoff.view.LogoffActivity;

import app.util.text.StringHelper;
import ui.inputfilter.TextChangeListener;

public class LogoffInputWatcher implements TextChangeListener {

    public final LogoffActivity activity;

    public LogoffInputWatcher(LogoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeforeTextChange(CharSequence s) {
        StringHelper.concatCharSequence("onInputCompleted: s=", s);
    }

    @Override
    public void onTextChange(CharSequence s, int start, int before, int count) {
        String newInput = new StringBuilder("onVerCodeChanged: ").append("s=").append(s).toString();
        int codeLength = s.length();
        // Only the length is checked, not the content. Five characters leave the button disabled,
        // six or more enable it, and deleting back below six disables it again.
        boolean enable = codeLength >= 6;
        activity.confirmButton.setEnabled(enable);
    }
}
