package com.selvotra.user.module.user.agreement.view;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.user.module.R;
import com.selvotra.user.module.user.agreement.model.UserAgreementModel;
import com.selvotra.user.module.user.agreement.presenter.UserAgreementPresenter;
import app.module.user.login.ui.agreement.listener.FinishOnClickListener;
import app.util2.StatusBarUtils;

import java.util.Objects;

/**
 * Opened through ARouter by this path string; callers navigating by the old string break if it
 * changes.
 */
@Route(path = "/mine/user/agreement")
public class UserAgreementActivity extends BaseActivity<UserAgreementPresenter, UserAgreementModel> implements BaseView {

    public static final String TAG = UserAgreementActivity.class.getSimpleName();

    public boolean darkStatusBar = true;
    public WebView webView;
    public Toolbar toolbar;
    public ImageView backIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initData() {

        LogUtils.a("initView 00");
        backIcon = findViewById(R.id.toolbar_left_back);
        backIcon.setOnClickListener(new FinishOnClickListener(this));
        toolbar = findViewById(R.id.toolbar);

        // The status bar is made transparent first, so the toolbar is then padded down to stay
        // clear of it.
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, darkStatusBar);

        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Always fetches from the network, so agreement edits show without clearing any cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");

        webView.requestFocus();

        // Page script reaches JsBridge under the name messageHandlers; only its
        // @JavascriptInterface methods are callable.
        webView.addJavascriptInterface(new JsBridge(), "messageHandlers");

        String url = "https://www.agreement-site.example/user_rule.html";
        webView.loadUrl(url);

        webView.setWebViewClient(new AgreementWebViewClient(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so the theme applies to the window and layout created
        // there.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails with NullPointerException if presenter or model is still null once the activity
        // starts.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.pauseTimers();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public final class JsBridge {

        @JavascriptInterface
        public void attendResultToApp(String jsonString) {
        }

        @JavascriptInterface
        public void attendActiveLoadingCallback() {
        }

    }

}
