/*
 * Click handler that starts the SMS verification step. It wraps the activity in a new
 * PersonalInfoSmsVerifyTask and pushes it into the activity's debouncer subject through onNext,
 * instead of calling execute() here.
 */
package app.mine.personalinfo.view;

import android.view.View;

import com.selvotra.user.module.personalinfo.view.PersonalInfoActivity;

public class PersonalInfoRequestListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoRequestListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.debouncer.subject.onNext(new PersonalInfoSmsVerifyTask(activity));
    }
}
