/*
 * Runs when the next step is confirmed and first checks whether the verification timer for this
 * number has expired. If it has, the number and area code are saved as JSON to the file cache
 * under "MobileLogin". Then the presenter model sends an sms_veri code, and SendCodeCallback
 * reports the result. If the timer has not expired, the cached verification entity is reused and
 * the verify screen opens without a new request.
 */
package app.code.view;

import com.selvotra.user.module.code.send.presenter.SendCodePresenter;
import com.selvotra.user.module.code.send.view.SendCodeActivity;
import com.selvotra.user.module.login.mobile.model.entity.MobileLoginEntity;
import com.selvotra.user.module.mobile.model.entity.MobileBaseEntity;

import app.cache.disk.FileCache;
import app.cache2.CodeVerifyCache;
import app.code.presenter.callback.SendCodeCallback;
import app.util.AppUtils.CollectionUtils;
import app.rxutil.task.Step;
import verification.countdown.VerificationTimers;

public class SendCodeTask extends Step<Void> {
    public final SendCodeActivity activity;

    public SendCodeTask(SendCodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void execute() {
        SendCodeActivity activity = this.activity;

        String phoneNum = activity.mobileNumEdit.getText().toString();
        // The area code and raw number combine into one key. Both the timer check and the
        // verification cache lookup use that key.
        String mobileNum = CollectionUtils.buildMobileKey(activity.areaCodeItem.code, phoneNum);

        boolean isExpired = VerificationTimers.isExpired(mobileNum);

        if (isExpired) {

            String mobileNum2 = this.activity.mobileNumEdit.getText().toString();
            MobileBaseEntity mobileLoginEntity = new MobileLoginEntity();
            mobileLoginEntity.mobileNum = mobileNum2;
            mobileLoginEntity.areaCodeItem = this.activity.areaCodeItem;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("saveMobileNumToCache: mobileLoginEntity=");
            stringBuilder2.append(mobileLoginEntity);
            stringBuilder2.toString();
            FileCache.getInstance().writeCache("MobileLogin", com.alibaba.fastjson.JSON.toJSONString(mobileLoginEntity));

            // The send uses the trimmed text while the cached entity keeps the raw text, so
            // surrounding spaces are stored but not sent.
            String phoneNum2 = this.activity.mobileNumEdit.getTextTrimmed();
            SendCodePresenter presenter = this.activity.presenter;
            String areaCode = this.activity.areaCodeItem.code;
            presenter.model
                    .sendCode(areaCode, phoneNum2, "sms_veri", new SendCodeCallback(presenter, areaCode, phoneNum2, "sms_veri"));
        } else {
            this.activity.codeVerifyEntity = CodeVerifyCache.getCodeVerifyEntity(mobileNum);
            this.activity.navigateToVerify(this.activity.codeVerifyEntity);
        }
    }
}
