/*
 * Closes the avatar activity when the back control is tapped, by calling finish on the activity
 * given at construction.
 */
package personalinfo.avatar.view.listener;

import android.view.View;

import com.selvotra.user.module.personalinfo.avatar.view.PersonalInfoAvatarActivity;

public class AvatarBackClickListener implements View.OnClickListener {
    public final PersonalInfoAvatarActivity activity;

    public AvatarBackClickListener(PersonalInfoAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
