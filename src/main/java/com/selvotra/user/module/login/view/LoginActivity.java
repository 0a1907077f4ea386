/*
 * Shows the login screen routed at "/mine/login", with the mobile and WeChat entrances and a
 * privacy line whose two titles are clickable spans. When the "need_show_privacy_policy"
 * preference is true or missing, it also opens a non-cancelable consent dialog that has its own
 * pair of clickable titles. The activity slides in from the bottom and out to the bottom, and
 * keeps its route in UrlSet while started. It talks to the rest of the app through EventBus: it
 * posts a back event and a login-page-loaded event, and closes itself when a go-to-home event
 * arrives.
 */
package com.selvotra.user.module.login.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvotra.awesome.view.widget.cardview.AwesomeCardView;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.user.module.R;
import com.selvotra.user.module.login.model.LoginModel;
import com.selvotra.user.module.login.presenter.LoginPresenter;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;
import app.common.support.UrlSet;
import app.ui.confirmdialog.NonCancelableConfirmDialog;
import app.navigation.AppRouter;
import user.login.listener.LoginFirstClickListener;
import user.login.listener.LoginNoopClickListener;
import user.login.listener.LoginPrimaryClickListener;
import user.login.listener.LoginSecondClickListener;
import user.login.listener.LoginSendCodeClickListener;
import user.login.listener.LoginTertiaryClickListener;
import user.login.listener.PrivacyCheckboxClickListener;
import user.login.listener.PrivacyPolicyCallback;
import user.mine.bus.event.MineEvent;
import app.util2.PrefsHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/login")
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements BaseView {

    public static final String LOG_TAG = LoginActivity.class.getSimpleName();

    public Toolbar toolbar;

    public AwesomeCardView appIconContainer;

    public ConstraintLayout mobileLoginEntrance;
    public ConstraintLayout wechatLoginEntrance;

    public ImageView privacyPolicyCheckIcon;
    public TextView privacyPolicyEntranceTitle;

    /**
     * Created only when the preference asks for the consent dialog; otherwise it stays null.
     */
    public NonCancelableConfirmDialog privacyPolicyDialog;

    public boolean privacyPolicyShown;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Left empty; all view lookup and wiring happen in initData.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        LogUtils.debug("initView 00");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The status bar is made transparent and the toolbar is padded by its height, so toolbar
        // content is not drawn under it.
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        appIconContainer = (AwesomeCardView) findViewById(R.id.app_icon_container);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);

        // top margin scales with screen height, corrected for the status bar
        double appIconContainerTopMargin = metrics.heightPixels * 0.18 - (statusBarHeight * 0.82);

        // The scaled margin is rounded to whole pixels. For a 2000 px tall screen with a 100 px
        // status bar: 2000 × 0.18 − 100 × 0.82 = 360 − 82 = 278 px.
        ViewHelper.setTopMargin(appIconContainer, (int) Math.round(appIconContainerTopMargin));

        mobileLoginEntrance = (ConstraintLayout) findViewById(R.id.mobile_login_entrance);
        mobileLoginEntrance.setOnClickListener(new LoginSendCodeClickListener(this));

        wechatLoginEntrance = (ConstraintLayout) findViewById(R.id.wechat_login_entrance);
        wechatLoginEntrance.setOnClickListener(new LoginNoopClickListener(this));

        privacyPolicyCheckIcon = (ImageView) findViewById(R.id.privacy_policy_check_icon);
        // The check icon has its own listener, separate from the clickable titles in the text next
        // to it.
        privacyPolicyCheckIcon.setOnClickListener(new PrivacyCheckboxClickListener(this));

        privacyPolicyEntranceTitle = findViewById(R.id.privacy_policy_entrance_title);

         String privacyContentDesc = ResourceUtils.getString(R.string.agree_with_user_agreement_and_privacy_policy_desc);
         SpannableString privacyContentSpannable = new SpannableString(privacyContentDesc);

         int privacyDescColorInt = ResourceUtils.getColor(R.color.common_color_tint_blue);

        String userAgreementTitle = ResourceUtils.getString(R.string.user_agreement_title_alias);
        // The span covers the last occurrence of the title alias in the description, so the string
        // resource must contain that alias. If the alias appears twice, only the later copy
        // becomes clickable.
        int userAgreementTitleStartIndex = privacyContentDesc.lastIndexOf(userAgreementTitle);
        SpanUtils.setClickSpan(privacyContentSpannable, new LoginPrimaryClickListener(LoginActivity.this), privacyDescColorInt, false, userAgreementTitleStartIndex, userAgreementTitleStartIndex + userAgreementTitle.length());

        String privacyPolicyTitle = ResourceUtils.getString(R.string.privacy_policy_title_alias);
        int privacyPolicyTitleStartIndex = privacyContentDesc.lastIndexOf(privacyPolicyTitle);
        SpanUtils.setClickSpan(privacyContentSpannable, new LoginTertiaryClickListener(LoginActivity.this), privacyDescColorInt, false, privacyPolicyTitleStartIndex, privacyPolicyTitleStartIndex + privacyPolicyTitle.length());

        // A transparent highlight hides the tap flash on the spans. LinkMovementMethod is what
        // lets the TextView pass taps on to the click spans.
        privacyPolicyEntranceTitle.setHighlightColor(Color.TRANSPARENT);
        privacyPolicyEntranceTitle.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicyEntranceTitle.setText(privacyContentSpannable);
    }

    /**
     * Decides whether the consent dialog opens; this method observes nothing else.
     */
    @Override
    public void initObservers() {
        // prefsName is set before get so the flag is read from the "app_prefs" file. A missing key
        // counts as true and shows the dialog.
        PrefsHelper privacyPrefs = PrefsHelper.getInstance(getApplicationContext());
        privacyPrefs.prefsName = "app_prefs";
        boolean needShowPrivacyPolicy = (boolean) privacyPrefs.get("need_show_privacy_policy", true);

        if (needShowPrivacyPolicy) {
            // The dialog is built on AwesomeUtils' current context rather than on this activity,
            // and its buttons report to a PrivacyPolicyCallback that holds this activity.
            Context currentContext = AwesomeUtils.getCurrentContext();
            privacyPolicyDialog = new NonCancelableConfirmDialog(currentContext, new PrivacyPolicyCallback(this));
            // showDialog runs before showWithDesc supplies the title, text and button labels.
            privacyPolicyDialog.showDialog(0);

            if (null != privacyPolicyDialog) {

                String title = ResourceUtils.getString(R.string.agree_privacy_policy_title);
                String desc = ResourceUtils.getString(R.string.agree_privacy_policy_desc);
                String cancel = ResourceUtils.getString(R.string.agree_privacy_policy_cancel);
                String confirm = ResourceUtils.getString(R.string.agree_privacy_policy_confirm);

                // The dialog text is built the same way as the line under the entrances, but with
                // the azure tint and the First/Second listeners instead of Primary/Tertiary.
                SpannableString content = new SpannableString(desc);
                int colorInt = ResourceUtils.getColor(R.color.common_color_tint_azure);

                String userAgreementTitle = ResourceUtils.getString(R.string.user_agreement_title_alias);
                int userAgreementTitleStartIndex = desc.lastIndexOf(userAgreementTitle);
                SpanUtils.setClickSpan(content, new LoginFirstClickListener(this), colorInt, false, userAgreementTitleStartIndex, userAgreementTitleStartIndex + userAgreementTitle.length());

                String privacyPolicyTitle = ResourceUtils.getString(R.string.privacy_policy_title_alias);
                int privacyPolicyTitleStartIndex = desc.lastIndexOf(privacyPolicyTitle);
                SpanUtils.setClickSpan(content, new LoginSecondClickListener(this), colorInt, false, privacyPolicyTitleStartIndex, privacyPolicyTitleStartIndex + privacyPolicyTitle.length());

                privacyPolicyDialog.showWithDesc(title, content, cancel, confirm);
            }
        }
    }

    public static void openUserAgreement(LoginActivity activity) {
        AppRouter.getInstance();
        ARouter.getInstance().build("/mine/user/agreement").navigation();
    }

    /**
     * Same as openUserAgreement, but for the privacy policy route.
     */
    public static void openPrivacyPolicy(LoginActivity activity) {
        AppRouter.getInstance();
        ARouter.getInstance().build("/mine/privacy/policy").navigation();
    }

    /**
     * The exit animation is set after super.finish, so the closing screen slides out to the bottom
     * with no enter animation for the screen beneath.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close_bottom_out);
    }

    /**
     * The enter animation and theme are set before super.onCreate, so both are in place before the
     * base class runs its own creation steps.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, LOG_TAG, "onCreate: =======");
        overridePendingTransition(R.anim.activity_open_bottom_in, 0);
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Posts the back-without-login event for every back key event this method receives, then
        // still hands the key to super so the default back handling goes ahead.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            LogUtils.debug("onKeyDown 11=");
            DetailedTargetInfo info = new DetailedTargetInfo();
            info.target = CommonEvent.TARGET_COMMON;
            info.type = CommonEvent.TYPE_COMMON_BACK_FROM_LOGIN_ACTIVITY_WITHOUT_LOGIN;
            EventBus.getDefault().post(info);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo info) {
        // Finishes only for the common go-to-home event; other TargetInfo events are ignored.
        // ThreadMode.MAIN delivers the event on the UI thread.
        if (info.target == CommonEvent.TARGET_COMMON && info.type == CommonEvent.TYPE_COMMON_GO_TO_HOME_PAGE) {
            finish();
        }
    }

    @Override
    public void onStart() {
        LogUtils.log(Log.WARN, LOG_TAG, "onStart: =======");
        super.onStart();
        // The route is added after super.onStart and removed in onStop, so UrlSet holds
        // "/mine/login" only while this screen is started.
        UrlSet.getInstance().urls.add("/mine/login");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, including returns from the agreement pages, and tagged as
        // login-page-loaded for listeners of mine events.
        TargetInfo event = new MineEvent();
        event.target = com.selvotra.user.module.mine.model.event.MineEvent.TARGET_MINE_COMMON;
        event.type = com.selvotra.user.module.mine.model.event.MineEvent.TYPE_MINE_LOGIN_PAGE_LOADED;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onStop() {
        LogUtils.log(Log.WARN, LOG_TAG, "onStop: =======");
        super.onStop();
        UrlSet.getInstance().urls.remove("/mine/login");

    }
}
