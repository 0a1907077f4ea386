/*
 * On click, pushes a new SendCodeTask into the activity's debouncer subject rather than running
 * it, so each tap goes through that stream first.
 */
package app.code.view;

import android.view.View;

import com.selvotra.user.module.code.send.view.SendCodeActivity;

public class SendCodeNextClickListener implements View.OnClickListener {
    public final SendCodeActivity activity;

    public SendCodeNextClickListener(SendCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
         this.activity.debouncer.subject.onNext(new SendCodeTask(activity));
    }
}
