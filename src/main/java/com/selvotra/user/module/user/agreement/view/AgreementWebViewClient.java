package com.selvotra.user.module.user.agreement.view;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the agreement page inside the activity's web view.
 */
public class AgreementWebViewClient extends WebViewClient {

    public final UserAgreementActivity activity;

    public AgreementWebViewClient(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
