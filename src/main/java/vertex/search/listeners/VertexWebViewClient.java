/*
 * Drives the search activity's UI from WebView events. Page starts and history updates enable or
 * dim the back and forward icons; resource loads and finished pages push the web view's title to
 * the activity; errors show an inflated placeholder with a retry button; and navigation to non-web
 * schemes is handed to other apps. The mLoadFailed field links the load callbacks: onPageStarted
 * resets it, onReceivedError and onReceivedSslError set it, and onPageFinished reads it to decide
 * whether the add button is enabled.
 */
package vertex.search.listeners;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;
import com.selvotra.utils.ViewHelper;

import app.search.url.SearchUrlPrefixes;
import app.util2.CollectionUtils;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;

public class VertexWebViewClient extends WebViewClient {

    public VertexWebViewClient(VertexSearchActivity activity) {
        this.activity = activity;
    }

    private final VertexSearchActivity activity;

    /**
     * True once a load or SSL error has been seen since the latest page start; only onPageFinished
     * reads it.
     */
    private boolean mLoadFailed;

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        VertexSearchActivity context = VertexWebViewClient.this.activity;
        boolean shouldBack = context.mWebView.canGoBack();
        View backView = context.mBackIcon;
        // Available navigation shows at full opacity and unavailable navigation at 0.4, and the
        // icon is disabled so clicks on it do nothing.
        float alpha = shouldBack ? 1.0f : 0.4f;
        backView.setEnabled(shouldBack);
        backView.setAlpha(alpha);

        context = VertexWebViewClient.this.activity;
        boolean shouldForward = context.mWebView.canGoForward();
        View forwardView = context.mForwardIcon;
        alpha = !shouldForward ? 0.4f : 1.0f;
        forwardView.setEnabled(shouldForward);
        forwardView.setAlpha(alpha);

        context = VertexWebViewClient.this.activity;
        // mInitialized makes the first history update after setup clear the back/forward list, so
        // earlier entries cannot be reached with back; the flag is then turned off so later
        // updates keep history.
        if (context.mInitialized) {
            view.clearHistory();
            context.mInitialized = false;
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        view.getTitle();
        String correctTitle = view.getTitle();
        // This runs for every resource, so the title shown by the activity follows the page title
        // as it changes during loading.
        VertexSearchActivity.setPageTitle(VertexWebViewClient.this.activity, correctTitle);

        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String correctTitle = view.getTitle();
        VertexSearchActivity.setPageTitle(VertexWebViewClient.this.activity, correctTitle);

        // pendingBack is set by BackClickListener and cleared only when a finished page's URL
        // starts with ctripPrefix, so a back step to any other page leaves it set for a later
        // page.
        if (VertexWebViewClient.this.activity.pendingBack) {
            if (url.startsWith(SearchUrlPrefixes.ctripPrefix)) {
                VertexSearchActivity context = VertexWebViewClient.this.activity;
                context.pendingBack = false;
                String baseName = context.mVertexWrapperEntity.name;
                String hiddenName = VertexHelper.cleanName(baseName, true, true);

                // Re-fill the page's search box with the vertex name
                String scriptSource = "" +
                        "_renderHeader()\n" +
                        "var sc = document.getElementById(\"js-search-keyword-text\");\n" +
                        "sc.value = \"(" + hiddenName + ")\";\n" +
                        "_webChange()";
                // The script calls the page's own _renderHeader and _webChange functions around
                // setting the search field, and writes the cleaned name wrapped in parentheses
                // inside the quoted value.
                VertexWebViewClient.this.activity.mWebView.evaluateJavascript(scriptSource, new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        String resultValue = (String) value;
                    }
                });
            }
        }

        // Any URL containing douyin gets a viewport meta tag with initial-scale 0.43 appended to
        // the head, which lowers the page's initial zoom.
        if (url.contains("douyin")) {
            String format1 = "var script = document.createElement('meta');\n";
            String format2 = "script.name = 'viewport';\n";
            String format3 = "script.content=\"width=device-width, initial-scale=0.43\";\n";
            String format4 = "document.getElementsByTagName('head')[0].appendChild(script);";
            String viewportScript = StringHelper.concatFourStrings(format1, format2, format3, format4);
            VertexWebViewClient.this.activity.mWebView.evaluateJavascript(viewportScript, new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    String script = (String) value;
                }
            });
        }

        // The add button is enabled only here, and only when no load or SSL error occurred since
        // page start. Page start, load errors and SSL errors all disable it.
        VertexWebViewClient.this.activity.updateAddButton(!mLoadFailed);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        VertexSearchActivity context = VertexWebViewClient.this.activity;
        // Same icon update as in doUpdateVisitedHistory, done at page start so the icons reflect
        // history before the page finishes.
        boolean shouldBack = context.mWebView.canGoBack();
        View backView = context.mBackIcon;
        float alpha = shouldBack ? 1.0f : 0.4f;
        backView.setEnabled(shouldBack);
        backView.setAlpha(alpha);

        context = VertexWebViewClient.this.activity;
        boolean shouldForward = context.mWebView.canGoForward();
        View forwardView = context.mForwardIcon;
        alpha = !shouldForward ? 0.4f : 1.0f;
        forwardView.setEnabled(shouldForward);
        forwardView.setAlpha(alpha);

        // Each new page starts with a clean error state and the add button disabled until
        // onPageFinished runs.
        mLoadFailed = false;
        VertexWebViewClient.this.activity.updateAddButton(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        VertexSearchActivity context = VertexWebViewClient.this.activity;
        // Locks the title; ReloadTask clears this lock again before reloading.
        context.mLockTitle = true;
        // mHasPendingClose marks that the placeholder stub has been inflated. A ViewStub can be
        // inflated only once, so later errors reuse mPlaceholder and only make it visible.
        if (!context.mHasPendingClose) {
            context.mHasPendingClose = true;
            context.mPlaceholder = context.mEmptyViewStub.inflate();
        } else {
            context.mPlaceholder.setVisibility(View.VISIBLE);
        }

        ConstraintLayout container = context.mPlaceholder.findViewById(R.id.empty_list_container);
        ImageView emptyView = context.mPlaceholder.findViewById(R.id.iv_empty_list);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int emptyHeight = CollectionUtils.dp2px(context, 109.0F);
        // Places the image a third of the way into the free height: on a 2400 px screen where
        // dp2px(109) returns 327, topMargin is (2400 - 327) / 3 = 691.
        int topMargin = (screenHeight - emptyHeight) / 3;
        ViewHelper.setTopMargin(emptyView, topMargin);
        TextView titleView = context.mPlaceholder.findViewById(R.id.tv_empty_list);
        Button closeButton = context.mPlaceholder.findViewById(R.id.btn_empty_list);
        closeButton.setTypeface(Typeface.DEFAULT_BOLD);

        int placeholderText = R.string.common_empty_web_content;
        int iconResId = R.drawable.logo;
        int bgResId = R.color.common_color_white;
        container.setBackgroundResource(bgResId);
        container.setOnClickListener(new EmptyPageClickListener(context));
        emptyView.setImageResource(iconResId);
        emptyView.setImageTintList(ColorStateList.valueOf(ResourceUtils.getColor(R.color.common_color_fill_02)));
        titleView.setText(placeholderText);
        int closeButtonText = R.string.common_retry;
        int btnBgResId = R.drawable.common_btn_bg_selector_green_corner_15;
        closeButton.setText(closeButtonText);
        // The button text uses the same white color resource as the container background.
        closeButton.setTextColor(ResourceUtils.getColor(bgResId));
        closeButton.setBackgroundResource(btnBgResId);
        // Retry queues a ReloadTask, which hides this placeholder and reloads the page.
        closeButton.setOnClickListener(new RetryClickListener(context));
        ViewHelper.setVisible(closeButton, true);

        // Marked as failed so the following onPageFinished keeps the add button disabled.
        mLoadFailed = true;
        VertexWebViewClient.this.activity.updateAddButton(false);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        VertexSearchActivity context = VertexWebViewClient.this.activity;
        // An SSL failure counts as a load failure, so the add button stays off after the page
        // finishes.
        mLoadFailed = true;
        context.updateAddButton(false);
        // Refuse pages whose certificate fails validation
        handler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A URL with no scheme is blocked outright, because returning true tells the WebView not
        // to load it.
        Uri uri = Uri.parse(url);
        String uriScheme = uri.getScheme();
        boolean validUri = !StringUtils.isBlank(uriScheme);
        if (!validUri) {
            return true;
        }
        // Hand non-web schemes to other apps
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            // If no app can handle the intent, or starting it fails for any other reason, the
            // exception is ignored and the URL is still not loaded in the web view.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                VertexWebViewClient.this.activity.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }
        // http and https URLs keep the default handling and load in the web view.
        return super.shouldOverrideUrlLoading(view, url);
    }

}
