/*
 * Close handler for the personal info screen; a click calls finish() on the PersonalInfoActivity
 * held since construction, ending that screen.
 */
package app.mine.personalinfo.view;

import android.view.View;

import com.selvotra.user.module.personalinfo.view.PersonalInfoActivity;

public class PersonalInfoCloseListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoCloseListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
