/*
 * Shows the account-closing screen: the user enters a six-figure code sent to the account carried
 * in the launching Intent, and a confirmed code logs the session out. The CodeVerifyEntity read in
 * initView is the shared state. initData reads its area code and account for the tip text and the
 * countdown key, and a successful send stores the returned msgId in it. The send-code countdown is
 * kept in VerificationTimers under the account key, so a countdown still running for that account
 * resumes here; it is removed once closing succeeds.
 */
package com.selvotra.user.module.logoff.view;

import android.util.Log;
import com.selvotra.user.module.logoff.contract.LogoffContract;
import com.selvotra.user.module.R;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvotra.awesome.view.widget.edittext.VerificationCodeEditText;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.code.model.entity.CodeVerifyEntity;
import com.selvotra.user.module.code.model.entity.SendCodeResponseEntity;
import com.selvotra.user.module.code.model.entity.VerifyCodeResponseEntity;
import com.selvotra.user.module.logoff.model.LogoffModel;
import com.selvotra.user.module.logoff.presenter.LogoffPresenter;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils;
import app.event.TargetInfo;
import app.rxutil.Debouncer;
import app.ui.tip.ToastUtils;
import app.user.session.SessionCleaner;
import verification.countdown.VerificationCountDownTimer;
import verification.countdown.VerificationTimers;
import user.logoff.ui.CloseClickListener;
import user.logoff.ui.FocusRequestRunnable;
import user.logoff.ui.KeyboardLayoutListener;
import user.logoff.ui.LogoffInputWatcher;
import user.logoff.ui.SendCodeClickListener;
import user.logoff.ui.VerifyClickListener;
import app.util2.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/logoff")
public class LogoffActivity extends BaseActivity<LogoffPresenter, LogoffModel> implements LogoffContract.View {

    public static final String LOG_TAG = LogoffActivity.class.getSimpleName();

    public Toolbar toolbar;

    public ImageView backButton;

    public TextView headerTitle;

    public VerificationCodeEditText codeEditText;

    public TextView tipsVerifyCode;

    public TextView sendCodeButton;
    public TextView confirmButton;

    /**
     * Null until initView reads it. initData and the callbacks below dereference it, so the
     * launching Intent must carry "data_code_verify_entity".
     */
    public CodeVerifyEntity codeVerifyEntity;

    /**
     * This timer is also registered in VerificationTimers; startCountdown replaces both references
     * together.
     */
    public VerificationCountDownTimer sendCodeCountdown;

    public Debouncer sendCodeClickGuard;
    public Debouncer confirmClickGuard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff;
    }

    @Override
    public void initView() {
        // Stores the entity and creates a separate 400 ms Debouncer for each of the two buttons.
        Intent intent = getIntent();
        this.codeVerifyEntity = (CodeVerifyEntity) intent.getSerializableExtra("data_code_verify_entity");
        this.sendCodeClickGuard = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        this.confirmClickGuard = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initData() {
        LogUtils.debug("initView 00");
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, this.toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        backButton = (ImageView) findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new CloseClickListener(this));

        headerTitle = (TextView) findViewById(R.id.about_header_title);
        headerTitle.setTypeface(Typeface.DEFAULT_BOLD);

        codeEditText = (VerificationCodeEditText) findViewById(R.id.et_code);
        codeEditText.setTypeface(Typeface.DEFAULT_BOLD);
        codeEditText.setFigures(6);
        codeEditText.setOnVerificationCodeChangedListener(new LogoffInputWatcher(this));
        // Focus is requested through a runnable posted 60 ms later rather than directly during
        // setup.
        codeEditText.postDelayed(new FocusRequestRunnable(this), 60L);

        tipsVerifyCode = (TextView) findViewById(R.id.tips_verify_code);

        // The tip is the prefix, then the area code, a space and the account: area code "86" and
        // account "5550100" give "86 5550100" after the prefix.
        StringBuilder account = new StringBuilder(this.codeVerifyEntity.areaCode);
        account.append(' ').append(this.codeVerifyEntity.mobileNumOrMail);

        StringBuilder tipsInfoBuilder = new StringBuilder(ResourceUtils.getString(R.string.tips_verify_code_desc_prefix));
        tipsInfoBuilder.append(account);

        String tipsInfo = tipsInfoBuilder.toString();

        tipsVerifyCode.setText(tipsInfo);

        sendCodeButton = (TextView) findViewById(R.id.btn_send_code);
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));

        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        confirmButton.setTypeface(Typeface.DEFAULT_BOLD);
        // The confirm button starts disabled; this class never enables it.
        confirmButton.setEnabled(false);

        confirmButton.setOnClickListener(new VerifyClickListener(this));
        final View contentView = confirmButton;
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        // The global-layout listener is attached to the confirm button's view tree, so it fires on
        // each layout pass of the window holding that button.
        vto.addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

        // startCountdown(false) must come first: it creates sendCodeCountdown, resuming any
        // remaining time for this account, before startTimer is called on it.
        startCountdown(false);
        this.sendCodeCountdown.startTimer(false);

    }

    @Override
    public void onSendCloseCodeSuccess(String requestCaller, String areaCode, String mobileNumOrMail, SendCodeResponseEntity response) {
        // The message id is kept in the shared entity so it is available to a later verify
        // request.
        this.codeVerifyEntity.msgId = response.msgId;
    }


    @Override
    public void onSendCloseCodeFailure(String errorMsg) {
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, errorMsg);
    }

    @Override
    public void onVerifyCloseCodeSuccess(VerifyCodeResponseEntity response) {
        final LogoffActivity currentActivity = this;

        // Hiding the keyboard and logging out run 30 ms later on the code field's queue, while the
        // success toast and timer removal below happen at once.
        codeEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.toggleKeyboard(currentActivity);
                SessionCleaner.getInstance().logout(false, false, true);
            }
        }, 30L);

        String successTitle = ResourceUtils.getString(R.string.logoff_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, successTitle);
        // Removing the timer under the same account key stops a later screen for this account from
        // resuming the countdown.
        VerificationTimers.removeTimer(AppUtils.buildAccountKey(codeVerifyEntity.areaCode, codeVerifyEntity.mobileNumOrMail));
    }

    @Override
    public void onVerifyCloseCodeFailure(String errorMessage) {
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, errorMessage);
    }

    /**
     * With reset false and an existing timer, that timer's remainingMillis is reused: 42000 ms
     * left becomes the new timer's first argument; otherwise -1 is passed. The new timer is bound
     * to sendCodeButton and replaces any earlier one under this key.
     */
    public final void startCountdown(boolean reset) {
        String accountAndArea = AppUtils.buildAccountKey(this.codeVerifyEntity.areaCode, this.codeVerifyEntity.mobileNumOrMail);
        // -1 unless a running countdown for this account can be resumed
        long timerInterval = -1L;

        if (!reset) {
            VerificationCountDownTimer timer = VerificationTimers.getTimer(accountAndArea);
            if (timer != null) {
                timerInterval = timer.remainingMillis;
            }
        }

        this.sendCodeCountdown = VerificationCountDownTimer.create(sendCodeButton, timerInterval, -1L);
        this.sendCodeCountdown.accountKey = accountAndArea;
        VerificationTimers.putTimer(accountAndArea, this.sendCodeCountdown);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, LOG_TAG, "onCreate: =======");
        // The theme is set before super.onCreate so it is in effect before the base class's
        // creation steps run.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo info) {
        // Closes the screen only on the common go-to-home event, delivered on the main thread.
        if (info.target == CommonEvent.TARGET_COMMON && info.type == CommonEvent.TYPE_COMMON_GO_TO_HOME_PAGE) {
            finish();
        }
    }
}
