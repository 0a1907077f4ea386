/*
 * Turns input in the code field into verify requests. Each call to onBeforeTextChange queues a
 * request task carrying the current text, and onTextChange does nothing.
 */
package user.code.verify.listener;

import com.selvotra.user.module.code.verify.view.VerifyCodeActivity;

import ui.inputfilter.TextChangeListener;
import app.util.text.StringHelper;

public class CodeInputListener implements TextChangeListener {
    public final VerifyCodeActivity activity;

    public CodeInputListener(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChange(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void onBeforeTextChange(CharSequence s) {
        StringHelper.concatCharSequence("onInputCompleted: s=", s);
        // The task is pushed into the activity's submit throttle subject instead of running at
        // once; toString copies the text at this moment.
        this.activity.submitThrottle.subject.onNext(new VerifyCodeRequestTask(this.activity, s.toString()));
    }
}
