/*
 * Runnable that puts the caret in the username field and shows the soft keyboard;
 * activity.usernameEdit must already be set when it runs.
 */
package app.personalinfo.username.ui;

import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.user.module.personalinfo.username.view.PersonalInfoUsernameActivity;

import app.util.AppUtils;

public class FocusEditTextRunnable implements Runnable
{
    public final PersonalInfoUsernameActivity activity;

    public FocusEditTextRunnable(PersonalInfoUsernameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.usernameEdit.requestFocus();
        // Collapses the selection to the end of the current text, so typing appends after an
        // existing name.
        activity.usernameEdit.setSelection(activity.usernameEdit.getText().length());
        AwesomeEditText usernameEdit = activity.usernameEdit;
        AppUtils.showSoftKeyboard();
    }
}
