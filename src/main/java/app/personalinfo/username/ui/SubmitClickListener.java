/*
 * Click listener that does not submit directly. Each click pushes a fresh UsernameSubmitTask into
 * the activity's clickThrottle subject, leaving when it runs to whatever consumes that subject.
 */
package app.personalinfo.username.ui;

import android.view.View;

import com.selvotra.user.module.personalinfo.username.view.PersonalInfoUsernameActivity;

public class SubmitClickListener implements View.OnClickListener
{
    public final PersonalInfoUsernameActivity activity;

    public SubmitClickListener(PersonalInfoUsernameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // hand the submit task to the click throttle
        activity.clickThrottle.subject.onNext(
            new UsernameSubmitTask(activity)
        );
    }
}
