/*
 * Runnable that, when run, calls KeyboardUtils.toggleKeyboard with the username activity, so it
 * can be posted for later execution.
 */
package app.personalinfo.username.ui;

import com.selvotra.user.module.personalinfo.username.view.PersonalInfoUsernameActivity;

import app.util2.KeyboardUtils;

public class HideKeyboardRunnable implements Runnable
{
    public final PersonalInfoUsernameActivity activity;

    public HideKeyboardRunnable(PersonalInfoUsernameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        KeyboardUtils.toggleKeyboard(activity);
    }
}
