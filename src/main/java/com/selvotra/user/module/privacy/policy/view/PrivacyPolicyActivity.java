package com.selvotra.user.module.privacy.policy.view;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.app.utils.AppUrls;
import com.selvotra.user.module.R;
import com.selvotra.user.module.privacy.policy.contract.PrivacyPolicyContract;
import com.selvotra.user.module.privacy.policy.model.PrivacyPolicyModel;
import com.selvotra.user.module.privacy.policy.presenter.PrivacyPolicyPresenter;

import app.privacy.listener.PrivacyPolicyCloseListener;
import app.util2.StatusBarUtils;

/**
 * 隐私政策页面
 */
@Route(path = "/mine/privacy/policy")
public class PrivacyPolicyActivity extends BaseActivity<PrivacyPolicyPresenter, PrivacyPolicyModel> implements PrivacyPolicyContract.View {

    public static final String TAG = PrivacyPolicyActivity.class.getSimpleName();

    public WebView webView;
    public Toolbar toolbar;
    public ImageView backIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        LogUtils.a("initView 00");
        backIcon = findViewById(R.id.toolbar_left_back);
        backIcon.setOnClickListener(new PrivacyPolicyCloseListener(this));
        toolbar = findViewById(R.id.toolbar);

        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");

        webView.loadUrl(AppUrls.URL_PRIVACY_POLICY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
