/*
 * Validates the trimmed username, then sends one of two requests through the presenter's model.
 * When the activity holds a codeVerifyEntity, the name is used to register an account with the
 * verified area code, account and mode; otherwise it renames the user identified by
 * personalInfo.uid. Replies go to AccountRegisterCallback or UpdateUsernameCallback, and an
 * invalid name only shows a warning toast.
 */
package app.personalinfo.username.ui;

import com.selvotra.user.module.R;
import com.selvotra.user.module.personalinfo.username.view.PersonalInfoUsernameActivity;

import app.personalinfo.username.callback.AccountRegisterCallback;
import app.personalinfo.username.callback.UpdateUsernameCallback;
import app.rxutil.task.Step;
import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;

import java.util.regex.Pattern;

public class UsernameSubmitTask extends Step<Void>
{
    public final PersonalInfoUsernameActivity activity;

    public UsernameSubmitTask(PersonalInfoUsernameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void execute()
    {
        // The pattern is tested on the trimmed text, so leading and trailing spaces do not cause
        // rejection.
        String username = activity.usernameEdit.getTextTrimmed();

        // the username is accepted only if it contains none of these special characters
        activity.submitting = !Pattern.compile("[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]|\n|\r|\t")
            .matcher(username)
            .find();

        // One matching character anywhere rejects the whole name, e.g. "john_doe" fails on the
        // underscore and "john doe" on the space, while "johndoe" passes; the result also stays in
        // activity.submitting.
        if(activity.submitting)
        {
            // A present codeVerifyEntity selects registration; without one the task falls back to
            // renaming an existing user.
            if(activity.codeVerifyEntity != null)
            {
                // register
                String nameOrMobileNum = activity.usernameEdit.getTextTrimmed();
                // Strips every space from the verified phone number or mail, e.g. "138 0000 0000"
                // becomes "13800000000".
                String account = activity.codeVerifyEntity.mobileNumOrMail.replaceAll(String.valueOf(' '), "");
                String areaCode = activity.codeVerifyEntity.areaCode;
                String mode = activity.codeVerifyEntity.mode;

                activity.presenter.model.accountRegister(
                    areaCode, account, mode, nameOrMobileNum, new AccountRegisterCallback(activity.presenter));
            }
            else
            {
                // update user name
                String nameOrMobileNum = activity.usernameEdit.getTextTrimmed();
                // On this path personalInfo must be set, since its uid identifies the user to
                // rename.
                String uid = activity.personalInfo.uid;

                activity.presenter.model.updateUsername(uid, nameOrMobileNum, new UpdateUsernameCallback(activity.presenter));
            }
        }
        else
        {
            // No request is sent for an invalid name; the user only sees the warning toast.
            String tip = ResourceUtils.getString2(R.string.common_invalid_format);
            ToastUtils.showIconToast(
                com.selvotra.common.widget.R.drawable.warning_black,
                tip
            );
        }
    }
}
