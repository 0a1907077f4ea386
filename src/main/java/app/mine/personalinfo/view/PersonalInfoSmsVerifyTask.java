/*
 * Step task behind the SMS verification request on the personal info screen. It builds a key from
 * the area code and mobile number. If the countdown for that key has not expired, it reuses the
 * cached code verification entity and passes it to navigateToLogoff. Otherwise it asks the
 * presenter's model to send a new code, with a SendCloseCodeCallback carrying the same parameters.
 */
package app.mine.personalinfo.view;

import com.selvotra.user.module.personalinfo.presenter.PersonalInfoPresenter;
import com.selvotra.user.module.personalinfo.view.PersonalInfoActivity;

import app.cache2.CodeVerifyCache;
import app.personalinfo.callback.SendCloseCodeCallback;
import app.rxutil.task.Step;
import app.util.text.StringHelper;
import verification.countdown.VerificationTimers;

public class PersonalInfoSmsVerifyTask extends Step<Void> {
    public final PersonalInfoActivity activity;

    public PersonalInfoSmsVerifyTask(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // The same concatenated key indexes both VerificationTimers and CodeVerifyCache, so the
        // two lookups must use an identical format.
        String fullKey = StringHelper.concat(
                activity.mobileLogin.areaCodeItem.code,
                activity.mobileLogin.mobileNum);
        // While the countdown for this number is still running, no new SMS is sent; the cached
        // entity is stored on the activity before navigation.
        if (!VerificationTimers.isExpired(fullKey)) {
            activity.codeVerify = CodeVerifyCache.getCodeVerifyEntity(fullKey);
            activity.navigateToLogoff(activity.codeVerify);
            return;
        }
        PersonalInfoPresenter presenter = activity.presenter;
        String code = activity.mobileLogin.areaCodeItem.code;
        String mobileNum = activity.mobileLogin.mobileNum;
        // The channel string "sms_veri" is passed to both the model call and the callback, so the
        // callback works with the same request parameters.
        presenter.model.sendCloseCode(code, mobileNum, "sms_veri",
                new SendCloseCodeCallback(presenter, code, mobileNum, "sms_veri"));
    }
}
