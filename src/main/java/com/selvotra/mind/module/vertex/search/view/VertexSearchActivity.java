/*
 * Hosts a slide-up panel containing a WebView that shows either a search page built from the
 * vertex's name or the vertex's own link. initView reads the intent extras. initData binds the
 * views, configures the WebView and hands this activity to listener objects. initListeners must
 * run after initData because it picks the URL and loads it into the WebView. initObservers expands
 * the panel after a short delay. Back first walks the web history, then collapses the panel; the
 * collapsed state finishes the activity, and finish flushes the CommandPoller. Presenter results
 * for adding a detail link update the cache and post EventBus events.
 */
package com.selvotra.mind.module.vertex.search.view;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import app.util2.CollectionUtils;
import com.selvotra.awesome.view.widget.cardview.AwesomeCardView;
import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import app.event.TargetInfo;
import app.rxutil.Debouncer;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import app.ui.tip.ToastUtils;
import com.selvotra.data.center.base.BaseMindModel;
import app.command.cache.CommandPoller;
import app.command.cache.CommandRequestFactory;
import app.vertex.cache.VertexHelper;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import app.link.dialog.LinkMenuDialog;
import app.menu.bottom.popup.SearchOperationRegistry;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.vertex.detail.link.model.event.VertexDetailLinkEvent;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import com.selvotra.mind.module.vertex.search.contract.VertexSearchContract;
import com.selvotra.mind.module.vertex.search.model.VertexSearchModel;
import com.selvotra.mind.module.vertex.search.presenter.VertexSearchPresenter;
import com.selvotra.utils.LogUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import vertex.search.listeners.*;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/vertex/search")
public class VertexSearchActivity extends BaseActivity<VertexSearchPresenter, VertexSearchModel> implements VertexSearchContract.View {

    public static final String TAG = VertexSearchActivity.class.getSimpleName();
    /**
     * Created in initView with a 400 ms window.
     */
    public Debouncer mSearchDebounce;
    /**
     * Created in initView with a 600 ms window.
     */
    public Debouncer mLoadDebounce;
    /**
     * Taken from the intent; initData and initListeners read its name and setPageTitle reads its
     * typ, so the extra must be present.
     */
    public VertexWrapperEntity mVertexWrapperEntity;
    public SlidingUpPanelLayout mSlidingUpPanelLayout;
    public AwesomeCardView mCardView;
    public View mMaskView;
    public ImageView mLeftBack;
    public TextView mTitle;
    public ImageView mRefresh;
    public WebView mWebView;
    public ViewStub mEmptyViewStub;
    public ImageView mBackIcon;
    public ImageView mForwardIcon;
    public View mPlaceholder;
    public FrameLayout mAddContainer;
    public ImageView mAddIcon;
    public TextView mAddText;
    public ImageView mAppIcon;
    public ImageView mMoreIcon;
    public LinkMenuDialog mLinkMenuDialog;

    /**
     * mPanelAnimating is set before the delayed expand request and cleared in onPanelStateChanged
     * once the panel settles, so the expand is not requested twice; mLockTitle makes setPageTitle
     * ignore page titles.
     */
    public boolean mInitialized = true, mPanelAnimating, mLockTitle, mHasPendingClose, pendingBack;
    /**
     * Set to true in onBackPressed just before the WebView goes back.
     */
    public boolean mClearHistory = true;
    public String mSearchType, mSearchUrl, mVertexLink, mOrg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_search;
    }

    @Override
    public void initView() {

        final Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent.
        mVertexWrapperEntity = (VertexWrapperEntity) intent.getSerializableExtra("data_vertex_wrapper_entity");
        mSearchType = intent.getStringExtra("data_vertex_search_type");
        mVertexLink = intent.getStringExtra("data_vertex_link");
        mOrg = getIntent().getStringExtra("data_org");
        LogUtils.log(Log.VERBOSE, TAG, "initData: mOrg=" + mOrg);
        ((BaseMindModel) presenter.model).mindId = mOrg;
        mSearchDebounce = new Debouncer(400, TimeUnit.MILLISECONDS);
        mLoadDebounce = new Debouncer(600, TimeUnit.MILLISECONDS);
        LogUtils.log(Log.INFO, TAG, "initData: mVertexWrapperEntity=" + mVertexWrapperEntity
            + " mSearchType=" + mSearchType
            + " mVertexLink=" + mVertexLink);

    }

    @Override
    public void initData() {

        LogUtils.print("initView 00");

        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        mSlidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.vertex_search_sliding_layout);
        mSlidingUpPanelLayout.setHorizontalOffsetFixed(true);

        // The panel is made 10 dp taller than the screen; with a 2000 px screen and a conversion
        // of 3 px per dp, the height is 2030 px.
        final int screenHeight = getResources().getDisplayMetrics().heightPixels;
        final int panelHeight = CollectionUtils.INSTANCE.dp2px(this, 10) + screenHeight;
        ViewHelper.setHeight(mSlidingUpPanelLayout, panelHeight);
        mSlidingUpPanelLayout.addPanelSlideListener(new PanelSlideListener(this));

        mCardView = (AwesomeCardView) findViewById(R.id.vertex_search_card_view);
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The card is 24 dp wider than the screen; the negative left margin read from
        // common_size_negative_12 shifts it left, so the extra width also reaches past the left
        // edge.
        final int cardWidth = CollectionUtils.INSTANCE.dp2px(this, 24) + screenWidth;
        ViewHelper.setWidth(mCardView, cardWidth);
        final int margin = (int) ResourceUtils.getDimension2(R.dimen.common_size_negative_12);
        ViewHelper.setMarginLeft(mCardView, margin);

        mMaskView = findViewById(R.id.vertex_search_mask_view);
        mMaskView.setOnClickListener(new PanelToggleClickListener(this));

        final ConstraintLayout content = (ConstraintLayout) findViewById(R.id.vertex_search_container);

        mLeftBack = (ImageView) findViewById(R.id.toolbar_left_back);// left back icon
        mLeftBack.setOnClickListener(new ClearSearchClickListener(this));

        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        // Uses the same cleanName flags as the query in initListeners, so the first title matches
        // the searched text.
        final String title = VertexHelper.cleanName(mVertexWrapperEntity.name, true, true);
        mTitle.setText(title);

        mRefresh = (ImageView) findViewById(R.id.toolbar_refresh_icon);
        mRefresh.setOnClickListener(new ReloadClickListener(this));

        mWebView = (WebView) findViewById(R.id.web_view);
        final WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //The value is set to false, indicating that the video can be played automatically without the user's click
        settings.setMediaPlaybackRequiresUserGesture(false);
        //Plugins are enabled
        settings.setPluginState(WebSettings.PluginState.ON);
        // In compatibility mode, an HTTPS page may load some HTTP sub-resources, such as images.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //Allow JS scripts to run
        settings.setJavaScriptEnabled(true);
        //Enable DOM storage, which is disabled by default
        settings.setDomStorageEnabled(true);
        //Support wide viewport
        settings.setUseWideViewPort(true);
        //Zoom the screen according to the width of the WebView
        settings.setLoadWithOverviewMode(true);
        // Every load goes to the network and ignores the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.requestFocus();
        // Page scripts reach the JsBridge as window.messageHandlers; only its @JavascriptInterface
        // methods are callable from them.
        mWebView.addJavascriptInterface(new JsBridge(), "messageHandlers");
        mWebView.setDownloadListener(new DownloadStartListener(this));
        mWebView.setWebViewClient(new VertexWebViewClient(this));

        mEmptyViewStub = (ViewStub) findViewById(R.id.view_stub_empty_web_content);

        mBackIcon = (ImageView) findViewById(R.id.back_icon);
        // Nothing has been loaded yet, so this is false and the back icon starts disabled at 0.4
        // alpha.
        final boolean canGoBack = mWebView.canGoBack();
        mBackIcon.setEnabled(canGoBack);
        mBackIcon.setAlpha(canGoBack ? 1 : 0.4f);
        mBackIcon.setOnClickListener(new BackClickListener(this));

        mForwardIcon = (ImageView) findViewById(R.id.forward_icon);
        // Also false at this point, so the forward icon starts disabled and dimmed.
        final boolean canGoForward = mWebView.canGoForward();
        mForwardIcon.setEnabled(canGoForward);
        mForwardIcon.setAlpha(canGoForward ? 1 : 0.4f);
        mForwardIcon.setOnClickListener(new ForwardClickListener(this));

        mAddContainer = (FrameLayout) findViewById(R.id.add_container);
        mAddIcon = (ImageView) findViewById(R.id.add_icon);
        mAddText = (TextView) findViewById(R.id.add_text);
        mAddText.setTypeface(Typeface.DEFAULT_BOLD);
        // The add button starts disabled until updateAddButton is called with true.
        updateAddButton(false);
        mAddContainer.setOnClickListener(new SaveUrlClickListener(this));

        mAppIcon = findViewById(R.id.browser_icon);
        mAppIcon.setOnClickListener(new OpenUrlClickListener(this));

        mMoreIcon = (ImageView) findViewById(R.id.more_icon);
        mMoreIcon.setOnClickListener(new ShowBottomMenuClickListener(this));

    }

    /**
     * Enables the add container only when enable is true and either the org is a project id or the
     * current user is the vertex's owner-creator. White is the enabled tint and medium grey the
     * disabled one. For example, enable=true for a non-owner outside a project still gives a grey,
     * disabled button.
     */
    public final void updateAddButton(boolean enable) {
        final boolean isOwner = VertexHelper.isOwnerCreator(mVertexWrapperEntity);
        final boolean isProject = VertexHelper.isProjectId(mOrg);
        final boolean isWeb = !StringUtils.isBlank(mVertexLink);
        boolean enableStatus = (isProject || isOwner) && enable;
        setViewEnabled(mAddContainer, enableStatus);
        final int colorResId = enableStatus ? R.color.common_color_white : R.color.common_color_label_medium_grey;
        mAddIcon.setImageTintList(ColorStateList.valueOf(ResourceUtils.getColor(colorResId)));
        mAddText.setTextColor(ResourceUtils.getColor(colorResId));
    }

    @Override
    public void initListeners() {
        // With a search type, the registry's URL for that type is the base. ctrip uses it
        // unchanged, tiktok appends the encoded name plus a suffix, and every other type appends
        // only the encoded name. Without a type, the vertex link is loaded directly.
        if (mSearchType != null) {
            mSearchUrl = SearchOperationRegistry.iconUrlByType.get(mSearchType);
            if (!mSearchType.equals("bottom_search_menu_operation_type_ctrip")) {
                // Uri.encode percent-encodes the name, so "red tea" is appended as "red%20tea".
                final String name = Uri.encode(VertexHelper.cleanName(mVertexWrapperEntity.name, true, true));
                if (mSearchType.equals("bottom_search_menu_operation_type_tiktok")) {
                    mSearchUrl = new StringBuilder(mSearchUrl).append(name).append(ResourceUtils.getString2(R.string.search_base_url_tiktok_suffix)).toString();
                } else {
                    mSearchUrl = new StringBuilder(mSearchUrl).append(name).toString();
                }
            }
            // The user agent is adjusted before loadUrl so the first request already carries it.
            applyUserAgent(mSearchUrl);
            mWebView.loadUrl(mSearchUrl);
        } else {
            applyUserAgent(mVertexLink);
            mWebView.loadUrl(mVertexLink);
        }
    }

    @Override
    public void initObservers() {

        // Runs 250 ms after this call. It requests EXPANDED only when the panel is neither
        // expanded nor already animating. It fades the mask from 0 to 0.25 over 300 ms, and only
        // if the mask was GONE.
        RxUtils.runDelayed(new Step<Void>() {

            @Override
            public void execute() {
                if (mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED && !mPanelAnimating) {
                    mPanelAnimating = true;
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    if (mMaskView.getVisibility() == View.GONE) {
                        mMaskView.setVisibility(View.VISIBLE);
                        final ValueAnimator anim = ValueAnimator.ofFloat(0, 0.25f);
                        anim.addListener(new MaskFadeListener(VertexSearchActivity.this, null));
                        anim.addUpdateListener(new AlphaAnimatorListener(VertexSearchActivity.this));
                        anim.setDuration(300);
                        anim.start();
                    }
                }
            }
        }, 250, TimeUnit.MILLISECONDS);

    }

    /**
     * For URLs containing "douyin", appends "; custom" to the current user agent string; other
     * URLs leave it unchanged.
     */
    public final void applyUserAgent(String url) {
        if (url.contains("douyin")) {
            WebSettings webSettings = mWebView.getSettings();
            String oldAgent = webSettings.getUserAgentString();
            String newAgent = oldAgent + "; custom";
            webSettings.setUserAgentString(newAgent);
        }
    }

    // Bridge exposed to page scripts; the callbacks are currently no-ops
    public final class JsBridge {
        @JavascriptInterface
        public void attendActiveCallback(String data) {
        }

        @JavascriptInterface
        public void attendActiveLoadingCallback() {
        }
    }

    /**
     * Collapsing leads to finish once onPanelStateChanged receives COLLAPSED.
     */
    public final void collapsePanel() {
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * COLLAPSED hides the panel and finishes the activity; EXPANDED only clears the animating
     * flag. Other states change nothing.
     */
    public final void onPanelStateChanged(SlidingUpPanelLayout.PanelState state) {
        if (state == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mPanelAnimating = false;
            ViewHelper.setVisible(mSlidingUpPanelLayout, false);
            finish();// finish the activity
        } else if (state == SlidingUpPanelLayout.PanelState.EXPANDED) {
            mPanelAnimating = false;
        }
    }

    public interface DelayedTask {
        void execute();
    }

    public interface CollapseCallback {
    }

    /**
     * Web history takes priority: back goes to the previous page, and only at the first page does
     * it start collapsing the panel, which then finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mClearHistory = true;
            mWebView.goBack();
        } else {
            onBackOrCollapse(null);
        }
    }

    /**
     * Requests a collapse only when the panel is not already collapsed, so repeated back presses
     * during a collapse do not request it again.
     */
    public final void onBackOrCollapse(CollapseCallback callback) {
        final SlidingUpPanelLayout.PanelState currPanelState = mSlidingUpPanelLayout.getPanelState();
        if (currPanelState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            collapsePanel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        // Called before super.onCreate so the system's default enter animation is suppressed and
        // the panel's own slide is the only motion.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so no exit animation is played.
        overridePendingTransition(0, 0);
        // Pending commands in the CommandPoller are flushed whenever the screen closes.
        CommandPoller.getInstance().flush();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is stopped and detached from its parent before destroy. The field is then
        // nulled so a repeated onDestroy skips this block.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.pauseTimers();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    public static void setPageTitle(VertexSearchActivity activity, String pageTitle) {
        if (!activity.mLockTitle && (StringUtils.isBlank(activity.mVertexWrapperEntity.typ) || !activity.mVertexWrapperEntity.typ.equals("fun openUrl()"))) {
            if (!StringUtils.isBlank(pageTitle) && !pageTitle.startsWith("http://") && !pageTitle.startsWith("https://")) {
                if (!pageTitle.equals(activity.mTitle.getText().toString())) {
                    activity.mTitle.setText(pageTitle);
                }
            }
        }
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        // pauseTimers acts on all WebViews in the process, not just this one; onResume resumes
        // them.
        mWebView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        mWebView.resumeTimers();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Dismisses the link menu dialog when the link menu reports a successful open.
     *
     * @param event received event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(TargetInfo event) {
        // Dismisses only for the bottom-menu default-search-modify type whose data parses to true;
        // any other event is ignored.
        if (event.target == BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON && event.type == BottomMenuEvent.TYPE_BOTTOM_MENU_DEFAULT_SEARCH_MODIFY_REQUEST && JSON.parseObject(event.data, Boolean.class)) {
            if (mLinkMenuDialog != null) {
                mLinkMenuDialog.dismiss();
            }
        }
    }

    @Override
    public void onAddVertexDetailLinkSuccess(PureVertexEntity pureVertexEntity, List<VertexDetailLinkItem> items) {
        // Converts the entity to a wrapper and caches it, then sends an update command. It then
        // posts two events: one carrying the items as JSON so link lists reload, and one carrying
        // the wrapper as an updated vertex. A success toast follows.
        LogUtils.log(Log.INFO, TAG, "onAddVertexDetailLinkSuccess: entity=" + pureVertexEntity + " list=" + items);
        {
            final VertexWrapperEntity vertexWrapperEntity = VertexHelper.fromPureVertexWithNames(pureVertexEntity);
            VertexHelper.saveWrapperToCache(vertexWrapperEntity, false);
            CommandRequestFactory.sendUpdateVertex(pureVertexEntity);
            // reload the vertex links
            final TargetInfo reloadEvent = new TargetInfo();
            reloadEvent.target = VertexDetailLinkEvent.TARGET_VERTEX_DETAIL_LINK_COMMON;
            reloadEvent.type = VertexDetailLinkEvent.TYPE_VERTEX_DETAIL_LINK_ADD_RESPONSE_SUCCESS;
            reloadEvent.data = JSON.toJSONString(items);
            EventBus.getDefault().post(reloadEvent);
            // notify that the vertex was updated
            LogUtils.log(Log.DEBUG, TAG, "postVertexUpdatedEvent: vertexWrapperEntity=" + vertexWrapperEntity);
            final TargetInfo updatedEvent = new TargetInfo();
            updatedEvent.target = VertexEvent.TARGET_VERTEX_COMMON;
            updatedEvent.type = VertexEvent.TYPE_VERTEX_UPDATED;
            updatedEvent.data = JSON.toJSONString(vertexWrapperEntity);
            EventBus.getDefault().post(updatedEvent);
            final String tips = ResourceUtils.getString2(R.string.tips_add_success);
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tips);
        }
    }

    @Override
    public void onAddVertexDetailLinkFailure(String error) {
        // A failure is only logged; the user sees no message here.
        LogUtils.log(Log.VERBOSE, TAG, "onAddVertexDetailLinkFailure: errorMsg=" + error);
    }

}
