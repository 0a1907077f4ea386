/*
 * A step that, when executed, shows the soft keyboard on the activity's mobile number field so
 * typing can begin at once.
 */
package app.code.view;

import com.selvotra.user.module.code.send.view.SendCodeActivity;

import app.rxutil.task.Step;
import app.util2.KeyboardUtils;

public class SendCodeHintTask extends Step<Void> {
    public final SendCodeActivity activity;

    public SendCodeHintTask(SendCodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void execute() {
        KeyboardUtils.showKeyboard(activity.mobileNumEdit);
    }
}
