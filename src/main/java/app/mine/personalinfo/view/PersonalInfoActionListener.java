/*
 * Click handler on the personal info screen that opens the avatar editor by passing its stored
 * activity to the static PersonalInfoActivity.openAvatarEditor.
 */
package app.mine.personalinfo.view;

import android.view.View;

import com.selvotra.user.module.personalinfo.view.PersonalInfoActivity;

public class PersonalInfoActionListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoActionListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // PersonalInfoSecondaryActionListener makes the same call, so both views lead to the one
        // editor.
        PersonalInfoActivity.openAvatarEditor(activity);
    }
}
