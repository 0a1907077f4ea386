/*
 * Runs the screen where the user enters a six-digit code sent to the account carried by the
 * launching intent's CodeVerifyEntity. initView reads that entity and creates two debouncers;
 * initData then binds the views, writes the tips line and starts a resend countdown through
 * resetCountdown. Countdowns are kept in VerificationTimers under an area-code-plus-account key,
 * so reopening the screen for the same account resumes the time left. When a send succeeds, its
 * message id is stored on the shared entity. A non-null verify response is saved as the logged-in
 * user and the account's timer is dropped; a null one routes to username creation.
 */
package com.selvotra.user.module.code.verify.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvotra.awesome.view.widget.edittext.VerificationCodeEditText;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.code.model.entity.CodeVerifyEntity;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.code.model.entity.SendCodeResponseEntity;
import com.selvotra.user.module.code.model.entity.VerifyCodeResponseEntity;
import com.selvotra.user.module.code.verify.contract.VerifyCodeContract;
import com.selvotra.user.module.code.verify.model.VerifyCodeModel;
import com.selvotra.user.module.code.verify.presenter.VerifyCodePresenter;
import com.selvotra.utils.LogUtils;

import app.event.TargetInfo;
import app.rxutil.Debouncer;
import app.ui.tip.ToastUtils;
import app.cache.disk.CacheManager;
import app.navigation.AppRouter;
import app.user.session.SessionCleaner;
import user.code.verify.listener.BackClickListener;
import user.code.verify.listener.CodeInputListener;
import user.code.verify.listener.FocusCodeInputRunnable;
import user.code.verify.listener.LoginSuccessListener;
import user.code.verify.listener.ResendClickListener;
import verification.countdown.VerificationCountDownTimer;
import verification.countdown.VerificationTimers;
import app.util2.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.CollectionUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/code/verify")
public class VerifyCodeActivity extends BaseActivity<VerifyCodePresenter, VerifyCodeModel> implements VerifyCodeContract.View {

    /**
     * Tag used for the warning-level log in onCreate.
     */
    public static final String TAG = VerifyCodeActivity.class.getSimpleName();

    public Toolbar toolbar;
    public ImageView toolbarLeftBack;

    public VerificationCodeEditText codeEditText;
    public TextView tipsView;
    public TextView sendCodeButton;

    /**
     * Replaced on every resetCountdown call, and the same object is registered in
     * VerificationTimers under the account key.
     */
    public VerificationCountDownTimer countdown;

    /**
     * Read from the intent in initView; its area code and account build both the tips text and the
     * timer key, and it is passed on to username creation.
     */
    public CodeVerifyEntity codeVerifyEntity;

    /**
     * Created in initView with a 400 ms window, so it is null before that runs.
     */
    public Debouncer<View> clickThrottle;
    public Debouncer<CharSequence> submitThrottle;

    @Override
    public void onSendCodeSuccess(String areaCode, String mobile, String purpose, SendCodeResponseEntity responseEntity) {
        // Overwrites any earlier message id on the shared entity; the other parameters are not
        // used.
        codeVerifyEntity.msgId = responseEntity.msgId;
    }

    @Override
    public void showFailureToast(String errorMessage) {
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, errorMessage);
    }

    @Override
    public void showErrorToast(String errorMessage) {
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, errorMessage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    public void initView() {
        // initData and resetCountdown read areaCode and mobileNumOrMail from this entity, so the
        // launching intent must carry it under this key, and initView must run before initData.
        codeVerifyEntity = (CodeVerifyEntity) getIntent().getSerializableExtra("data_code_verify_entity");

        // Both debouncers use the same 400 ms window.
        clickThrottle = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        submitThrottle = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initData() {

        LogUtils.d("initView 00");

        toolbar = findViewById(R.id.toolbar);
        // The status bar is made transparent first, then the toolbar is padded so its content sits
        // below it.
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        toolbarLeftBack = findViewById(R.id.toolbar_left_back);
        toolbarLeftBack.setOnClickListener(new BackClickListener(this));

        codeEditText = findViewById(R.id.et_code);
        codeEditText.setTypeface(Typeface.DEFAULT_BOLD);
        codeEditText.setFigures(6); // 设置位数
        codeEditText.setOnVerificationCodeChangedListener(new CodeInputListener(this));
        // FocusCodeInputRunnable runs on the UI thread 60 ms later instead of during this setup.
        final int delay = 60;
        codeEditText.postDelayed(new FocusCodeInputRunnable(this), delay);

        tipsView = findViewById(R.id.tips_verify_code);

        // With area code "+1" and account "5550100" this gives "+1 5550100"; new
        // StringBuilder(String) throws NullPointerException on a null area code, so the entity
        // must have one.
        String verificationAccount = new StringBuilder(codeVerifyEntity.areaCode).append(' ').append(codeVerifyEntity.mobileNumOrMail).toString();
        // The tips line is the localized prefix followed directly by that account text.
        String tips = new StringBuilder(ResourceUtils.getString2(R.string.tips_verify_code_desc_prefix)).append(verificationAccount).toString();
        tipsView.setText(tips);

        sendCodeButton = findViewById(R.id.btn_send_code);
        sendCodeButton.setOnClickListener(new ResendClickListener(this));

        // Must run before startTimer, because it assigns countdown; passing false lets a timer
        // left from an earlier visit for this account keep its remaining time.
        resetCountdown(false);
        countdown.startTimer(false);
    }

    /**
     * Binds a countdown to the send button; unless reset, it resumes the remaining time of a timer
     * already registered for the same account.
     */
    public final void resetCountdown(boolean isResetTimer) {

        // Same key that onVerifySuccess removes, so a successful verification makes the next visit
        // start a fresh countdown.
        String key = CollectionUtils.INSTANCE.joinKey(codeVerifyEntity.areaCode, codeVerifyEntity.mobileNumOrMail);

        VerificationCountDownTimer verificationCountDownTimer;
        long millisInFuture;
        // Only when reuse is allowed and a timer exists for the key is its remaining time taken;
        // for example, 42000 ms left resumes at 42000. Otherwise -1 is passed.
        if (!isResetTimer && (verificationCountDownTimer = VerificationTimers.getTimer(key)) != null) {
            millisInFuture = verificationCountDownTimer.remainingMillis;
        } else {
            millisInFuture = -1L;
        }
        // A new timer object is always created and bound to the send button, even when an old
        // timer's remaining time is reused.
        countdown = VerificationCountDownTimer.create(sendCodeButton, millisInFuture, -1L);
        countdown.accountKey = key;
        // Registering it under the key is what lets a later resetCountdown(false) for the same
        // account find its remaining time.
        VerificationTimers.putTimer(key, countdown);
    }

    @Override
    public void onVerifySuccess(VerifyCodeResponseEntity verifyCodeResponseEntity) {

        // The keyboard toggle is posted 30 ms later on the UI thread rather than run at once.
        final int delayMillis = 30;
        codeEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.toggleKeyboard(VerifyCodeActivity.this);
            }
        }, delayMillis);

        if (verifyCodeResponseEntity != null) {

            // Stores the uid and token, with null passed as the third argument.
            CacheManager.getInstance().saveTokenEntity(verifyCodeResponseEntity.uid, verifyCodeResponseEntity.token, null);

            // 登录成功， 保存用户信息
            PersonalInfoEntity personalInfoEntity = new PersonalInfoEntity();
            // The personal-info record is filled field by field from the response before it is
            // saved.
            personalInfoEntity.uid = verifyCodeResponseEntity.uid;
            personalInfoEntity.name = verifyCodeResponseEntity.name;
            personalInfoEntity.headUrl = verifyCodeResponseEntity.headUrl;
            personalInfoEntity.color = verifyCodeResponseEntity.color;
            personalInfoEntity.idoId = verifyCodeResponseEntity.idoId;
            personalInfoEntity.phone = verifyCodeResponseEntity.phone;
            personalInfoEntity.configs = verifyCodeResponseEntity.configs;
            // The save runs asynchronously and reports to LoginSuccessListener, while the calls
            // below run right away, before that save is done.
            CacheManager.getInstance().savePersonalInfoEntityAsync(personalInfoEntity, new LoginSuccessListener(this));
            SessionCleaner.getInstance().logout(true, false, false);

            String key = CollectionUtils.INSTANCE.joinKey(codeVerifyEntity.areaCode, codeVerifyEntity.mobileNumOrMail);
            // Dropping the timer makes a later visit for this account start a new countdown
            // instead of resuming.
            VerificationTimers.removeTimer(key);

        } else {
            // 登录失败， 去创建用户
            AppRouter.getInstance().navigateToUsername(codeVerifyEntity);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");

        // The theme is set before super.onCreate, so it is in effect before any views are created.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Throws NullPointerException at start if the base class left the presenter or model
        // unset.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo message) {
        // Only this exact target and type pair closes the screen; every other event is ignored.
        if (message.target == CommonEvent.TARGET_COMMON && message.type == CommonEvent.TYPE_COMMON_GO_TO_HOME_PAGE) {
            finish();
        }
    }
}
