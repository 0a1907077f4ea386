/*
 * Keeps the complete button's enabled state in step with the username field. After every edit it
 * enables the button only for a non-blank trimmed name that differs from personalInfo.name, or for
 * any non-blank name when personalInfo is null. The before and on-change hooks do nothing.
 */
package app.personalinfo.username.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.user.module.personalinfo.username.view.PersonalInfoUsernameActivity;

import app.util2.StringUtils;

public class UsernameTextWatcher implements TextWatcher
{
    public final PersonalInfoUsernameActivity activity;

    public UsernameTextWatcher(PersonalInfoUsernameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        String username = activity.usernameEdit.getTextTrimmed();
        // Defaults to disabled, so text rejected by the blank check leaves the button off.
        boolean enabled = false;

        // The original name is compared only after this check; e.g. with a stored name "Ann",
        // typing " Ann " trims to "Ann" and keeps the button disabled.
        if(!StringUtils.isBlank(username))
        {
            PersonalInfoEntity personalInfo = activity.personalInfo;

            // username must be different to the original one
            enabled = (personalInfo == null || !personalInfo.name.equals(username));
        }

        // Runs on every change, so restoring the original name disables the button again.
        activity.completeButton.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
