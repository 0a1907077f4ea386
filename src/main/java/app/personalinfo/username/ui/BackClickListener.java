/*
 * Click listener that ends the username activity by calling finish on it whenever the attached
 * view is clicked.
 */
package app.personalinfo.username.ui;

import android.view.View;

import com.selvotra.user.module.personalinfo.username.view.PersonalInfoUsernameActivity;

public class BackClickListener implements View.OnClickListener
{
    public final PersonalInfoUsernameActivity activity;

    public BackClickListener(PersonalInfoUsernameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
