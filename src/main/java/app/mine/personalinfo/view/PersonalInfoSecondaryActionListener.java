/*
 * Click handler for a second view on the personal info screen; like PersonalInfoActionListener, it
 * calls PersonalInfoActivity.openAvatarEditor with the activity captured at construction.
 */
package app.mine.personalinfo.view;

import android.view.View;

import com.selvotra.user.module.personalinfo.view.PersonalInfoActivity;

public class PersonalInfoSecondaryActionListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoSecondaryActionListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PersonalInfoActivity.openAvatarEditor(activity);
    }
}
