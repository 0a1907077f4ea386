/*
 * Builds the settings screen as a column of clickable rows, each tagged with a negative integer
 * id, and sends every row click through onRootClick. That method navigates with ARouter, posts an
 * EventBus request, opens a confirm dialog or shows a toast, depending on the tag. initView sets
 * up the rows, two bottom-anchored confirm dialogs and the logout button. initListeners starts a
 * cache-size task and asks over EventBus for the isolated vertex id list. Replies return through
 * onEvent, which shows the isolated-vertex count or a toast for the home-history clear result,
 * while initObservers copies a non-blank cacheSize into the clear-cache row. onLogoutSuccess
 * clears the session and finishes the screen.
 */
package com.selvotra.user.module.settings.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.selvotra.awesome.view.widget.view.AwesomeOneLineView;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.vertex.model.entity.VertexListWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.user.module.R;
import com.selvotra.user.module.settings.contract.SettingsContract;
import com.selvotra.user.module.settings.model.SettingsModel;
import com.selvotra.user.module.settings.presenter.SettingsPresenter;
import com.selvotra.utils.ViewHelper;

import app.dialog.CustomDialog;
import app.cache.disk.CacheManager;
import app.cache.disk.CacheSingleton;
import app.cache.disk.CacheSizeTask;
import app.navigation.AppRouter;
import com.selvotra.common.mvx.component.event.model.EmptyShareModel;
import app.user.session.SessionCleaner;
import app.event.TargetInfo;
import app.rxutil.RxUtils;
import app.ui.tip.ToastUtils;
import app.settings.listener.SettingsClearCacheListener;
import app.settings.listener.SettingsCloseListener;
import app.settings.listener.SettingsDialogCallback;
import app.settings.listener.SettingsDialogDismissListener;
import app.settings.listener.SettingsDialogShowListener;
import app.settings.listener.SettingsProgressDismissListener;
import app.settings.listener.SettingsVerifyListener;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import app.util.text.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under "/mine/settings". The activity is the MVP view of
 * SettingsContract, and it is also the listener passed to every row's click helper, so every row
 * click ends up in onRootClick.
 */
@Route(path = "/mine/settings")
public class SettingsActivity extends BaseActivity<SettingsPresenter, SettingsModel> implements SettingsContract.View, AwesomeOneLineView.OnRootClickListener {
    public static final String TAG = SettingsActivity.class.getSimpleName();

    public Toolbar toolbar;
    public ImageView backButton;
    /**
     * The rows are all looked up and styled in initView, and each gets its own negative tag there.
     * Any row used before initView has run is still null.
     */
    public AwesomeOneLineView accountManagementEntrance;
    public AwesomeOneLineView fontSettingsEntrance;
    public AwesomeOneLineView blacklistManagementEntrance;
    public AwesomeOneLineView chainDeleteHistoryEntrance;
    public AwesomeOneLineView notificationSettingsEntrance;
    public AwesomeOneLineView clearCacheEntrance;
    public AwesomeOneLineView clearIsolatedVertexEntrance;
    public AwesomeOneLineView clearHomeHistoryEntrance;
    public AwesomeOneLineView userAgreementEntrance;
    public AwesomeOneLineView privacyPolicyEntrance;

    public TextView logoutButton;
    /**
     * Both dialogs are created once, inside null checks in initView. If initView runs again, the
     * existing dialogs and their listeners are kept rather than rebuilt.
     */
    public CustomDialog clearCacheDialog;
    public CustomDialog logoutDialog;

    /**
     * Read only by initObservers. While it is null or blank, the clear-cache row keeps its
     * placeholder text.
     */
    public String cacheSize;
    /**
     * Starts as an empty list with zero capacity. Each isolated-vertex list response replaces it
     * with the received list, not merged. Its size is the number shown on the
     * clear-isolated-vertex row.
     */
    public List<String> isolatedVertexIds = new ArrayList<>(0);

    @Override
    public int getLayoutId() {
        // Every id passed to findViewById in initView must exist in this layout. A missing id
        // returns null, and the next call on that field fails.
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        LogUtils.a("initView 00");
        backButton = findViewById(R.id.toolbar_left_back);
        // The back arrow gets its own SettingsCloseListener instead of a row tag, so it never
        // passes through onRootClick.
        backButton.setOnClickListener(new SettingsCloseListener(this));

        // Each entrance is tagged with a negative id that onRootClick() dispatches on
        accountManagementEntrance = findViewById(R.id.settings_personal_info_entrance);
        String accountTitleStr = getString(R.string.account_management);
        accountManagementEntrance.bind(accountTitleStr);
        // The resource ids are kept in locals and reused by every later row, so a single change
        // here restyles the whole list. The value is the drawable's resource id, not a color.
        int common_btn_selector_white = R.drawable.common_btn_selector_white;
        accountManagementEntrance.rootLayout.setBackgroundResource(common_btn_selector_white);
        int common_size_54 = R.dimen.common_size_54;
        // The dimension is read as a floating value and the cast truncates it to whole pixels. For
        // example, 54.6 becomes 54.
        ViewHelper.setViewHeight(accountManagementEntrance.rootLayout, (int) ResourceUtils.getDimension2(common_size_54));
        accountManagementEntrance.setLeftIconVisible(false);
        accountManagementEntrance.setRightTextVisible(false);
        int common_textSize_15 = R.dimen.common_textSize_15;
        accountManagementEntrance.contentText.setTextSize((int) ResourceUtils.getDimension2(common_textSize_15));
        int common_color_label_black = R.color.common_color_label_black;
        accountManagementEntrance.setContentTextColor(common_color_label_black);
        accountManagementEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        accountManagementEntrance.setDividersVisible(false, true);
        accountManagementEntrance.setBottomDividerColorAttr(16, 1);
        int common_color_divider_primary = R.color.common_color_divider_primary;
        accountManagementEntrance.setBottomDividerColor(common_color_divider_primary);
        int common_color_fill_02 = R.color.common_color_fill_02;
        accountManagementEntrance.setRightIconTint(common_color_fill_02);
        accountManagementEntrance.setRightImageVisible(false);
        // Tag -211 ties this row to the personal-info route in onRootClick. Changing the number
        // here also requires changing that case, or the click falls to the default branch and does
        // nothing.
        StringHelper.setClickListenerForLayout(accountManagementEntrance, -211, this, accountManagementEntrance.rootLayout);

        fontSettingsEntrance = findViewById(R.id.settings_font_settings_entrance);
        String fontSettingsTitleStr = getString(R.string.settings_item_title_font_settings);
        fontSettingsEntrance.bind(fontSettingsTitleStr);
        fontSettingsEntrance.rootLayout.setBackgroundResource(common_btn_selector_white);
        ViewHelper.setViewHeight(fontSettingsEntrance.rootLayout, (int) ResourceUtils.getDimension2(common_size_54));
        fontSettingsEntrance.setLeftIconVisible(false);
        fontSettingsEntrance.setRightTextVisible(false);
        fontSettingsEntrance.contentText.setTextSize((int) ResourceUtils.getDimension2(common_textSize_15));
        fontSettingsEntrance.setContentTextColor(common_color_label_black);
        fontSettingsEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        fontSettingsEntrance.setDividersVisible(false, true);
        fontSettingsEntrance.setBottomDividerColorAttr(16, 1);
        fontSettingsEntrance.setBottomDividerColor(common_color_divider_primary);
        fontSettingsEntrance.setRightIconTint(common_color_fill_02);
        fontSettingsEntrance.setRightImageVisible(false);
        // Tag -212 matches the font-settings route case in onRootClick.
        StringHelper.setClickListenerForLayout(fontSettingsEntrance, -212, this, fontSettingsEntrance.rootLayout);

        blacklistManagementEntrance = findViewById(R.id.settings_blacklist_management_entrance);
        String blacklistManageTitleStr = getString(R.string.settings_item_title_blacklist_management);
        blacklistManagementEntrance.bind(blacklistManageTitleStr);
        blacklistManagementEntrance.rootLayout.setBackgroundResource(common_btn_selector_white);
        ViewHelper.setViewHeight(blacklistManagementEntrance.rootLayout, (int) ResourceUtils.getDimension2(common_size_54));
        blacklistManagementEntrance.setLeftIconVisible(false);
        blacklistManagementEntrance.setRightTextVisible(false);
        blacklistManagementEntrance.contentText.setTextSize((int) ResourceUtils.getDimension2(common_textSize_15));
        blacklistManagementEntrance.setContentTextColor(common_color_label_black);
        blacklistManagementEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        blacklistManagementEntrance.setDividersVisible(false, true);
        blacklistManagementEntrance.setBottomDividerColorAttr(16, 1);
        blacklistManagementEntrance.setBottomDividerColor(common_color_divider_primary);
        blacklistManagementEntrance.setRightIconTint(common_color_fill_02);
        blacklistManagementEntrance.setRightImageVisible(false);
        // Tag -220 makes onRootClick open the address book through AppRouter instead of a path
        // route.
        StringHelper.setClickListenerForLayout(blacklistManagementEntrance, -220, this, blacklistManagementEntrance.rootLayout);

        chainDeleteHistoryEntrance = findViewById(R.id.settings_chain_delete_history_entrance);
        String chainDeleteTitleStr = getString(R.string.settings_item_title_chain_delete_history);
        chainDeleteHistoryEntrance.bind(chainDeleteTitleStr);
        chainDeleteHistoryEntrance.rootLayout.setBackgroundResource(common_btn_selector_white);
        ViewHelper.setViewHeight(chainDeleteHistoryEntrance.rootLayout, (int) ResourceUtils.getDimension2(common_size_54));
        chainDeleteHistoryEntrance.setLeftIconVisible(false);
        chainDeleteHistoryEntrance.setRightTextVisible(false);
        chainDeleteHistoryEntrance.contentText.setTextSize((int) ResourceUtils.getDimension2(common_textSize_15));
        chainDeleteHistoryEntrance.setContentTextColor(common_color_label_black);
        chainDeleteHistoryEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        // This row passes false for both divider flags and, unlike the rows around it, sets no
        // bottom-divider color.
        chainDeleteHistoryEntrance.setDividersVisible(false, false);
        chainDeleteHistoryEntrance.setRightIconTint(common_color_fill_02);
        chainDeleteHistoryEntrance.setRightImageVisible(false);
        // Tag -221 makes onRootClick read the current uid and pass it to the delete-display route.
        StringHelper.setClickListenerForLayout(chainDeleteHistoryEntrance, -221, this, chainDeleteHistoryEntrance.rootLayout);

        notificationSettingsEntrance = findViewById(R.id.settings_notification_settings_entrance);
        String notificationTitleStr = getString(R.string.settings_item_title_notification_settings);
        notificationSettingsEntrance.bind(notificationTitleStr);
        notificationSettingsEntrance.rootLayout.setBackgroundResource(common_btn_selector_white);
        ViewHelper.setViewHeight(notificationSettingsEntrance.rootLayout, (int) ResourceUtils.getDimension2(common_size_54));
        notificationSettingsEntrance.setLeftIconVisible(false);
        notificationSettingsEntrance.setRightTextVisible(true);
        // The right-hand text is set once to the switch-off string and is not changed anywhere
        // else in this class.
        notificationSettingsEntrance.rightTextView.setText(ResourceUtils.getString2(R.string.settings_switch_off));
        notificationSettingsEntrance.contentText.setTextSize((int) ResourceUtils.getDimension2(common_textSize_15));
        notificationSettingsEntrance.setContentTextColor(common_color_label_black);
        notificationSettingsEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        notificationSettingsEntrance.setDividersVisible(false, true);
        notificationSettingsEntrance.setBottomDividerColorAttr(16, 1);
        notificationSettingsEntrance.setBottomDividerColor(common_color_divider_primary);
        notificationSettingsEntrance.setRightIconTint(common_color_fill_02);
        notificationSettingsEntrance.setRightImageVisible(false);
        StringHelper.setClickListenerForLayout(notificationSettingsEntrance, -213, this, notificationSettingsEntrance.rootLayout);

        clearCacheEntrance = findViewById(R.id.settings_clear_cache_entrance);
        String clearCacheTitleStr = getString(R.string.settings_item_title_clear_cache);
        clearCacheEntrance.bind(clearCacheTitleStr);
        clearCacheEntrance.rootLayout.setBackgroundResource(common_btn_selector_white);
        ViewHelper.setViewHeight(clearCacheEntrance.rootLayout, (int) ResourceUtils.getDimension2(common_size_54));
        clearCacheEntrance.setLeftIconVisible(false);
        clearCacheEntrance.setRightTextVisible(true);
        clearCacheEntrance.contentText.setTextSize((int) ResourceUtils.getDimension2(common_textSize_15));
        clearCacheEntrance.setContentTextColor(common_color_label_black);
        clearCacheEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        clearCacheEntrance.setDividersVisible(false, false);
        clearCacheEntrance.setBottomDividerColorAttr(16, 1);
        clearCacheEntrance.setBottomDividerColor(common_color_divider_primary);
        // The placeholder stays until initObservers finds a non-blank cacheSize and replaces it.
        clearCacheEntrance.rightTextView.setText(ResourceUtils.getString2(R.string.amount_placeholder_short));
        int common_textSize_13 = R.dimen.common_textSize_13;
        clearCacheEntrance.rightTextView.setTextSize((int) ResourceUtils.getDimension2(common_textSize_13));
        int common_color_label_medium_grey = R.color.common_color_label_medium_grey;
        clearCacheEntrance.setRightTextColor(common_color_label_medium_grey);
        clearCacheEntrance.setRightTextColorAttr(48, 1);
        clearCacheEntrance.setRightIconTint(common_color_fill_02);
        clearCacheEntrance.setRightImageVisible(false);
        // Tag -217 does not clear anything by itself. onRootClick only opens clearCacheDialog, and
        // clearing starts from that dialog's confirm button.
        StringHelper.setClickListenerForLayout(clearCacheEntrance, -217, this, clearCacheEntrance.rootLayout);

        clearIsolatedVertexEntrance = findViewById(R.id.settings_clear_isolated_vertex_entrance);
        String clearIsolatedVertexTitleStr = getString(R.string.settings_item_title_clear_isolated_vertex);
        clearIsolatedVertexEntrance.bind(clearIsolatedVertexTitleStr);
        clearIsolatedVertexEntrance.rootLayout.setBackgroundResource(common_btn_selector_white);
        ViewHelper.setViewHeight(clearIsolatedVertexEntrance.rootLayout, (int) ResourceUtils.getDimension2(common_size_54));
        clearIsolatedVertexEntrance.setLeftIconVisible(false);
        clearIsolatedVertexEntrance.setRightTextVisible(true);
        clearIsolatedVertexEntrance.contentText.setTextSize((int) ResourceUtils.getDimension2(common_textSize_15));
        clearIsolatedVertexEntrance.setContentTextColor(common_color_label_black);
        clearIsolatedVertexEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        clearIsolatedVertexEntrance.setDividersVisible(false, true);
        clearIsolatedVertexEntrance.setBottomDividerColorAttr(16, 1);
        clearIsolatedVertexEntrance.setBottomDividerColor(common_color_divider_primary);
        // Placeholder until onEvent receives the isolated vertex list and writes its size here.
        clearIsolatedVertexEntrance.rightTextView.setText(ResourceUtils.getString2(R.string.amount_placeholder_short));
        clearIsolatedVertexEntrance.rightTextView.setTextSize((int) ResourceUtils.getDimension2(common_textSize_13));
        clearIsolatedVertexEntrance.setRightTextColor(common_color_label_medium_grey);
        clearIsolatedVertexEntrance.setRightTextColorAttr(48, 1);
        clearIsolatedVertexEntrance.setRightIconTint(common_color_fill_02);
        clearIsolatedVertexEntrance.setRightImageVisible(false);
        StringHelper.setClickListenerForLayout(clearIsolatedVertexEntrance, -218, this, clearIsolatedVertexEntrance.rootLayout);

        clearHomeHistoryEntrance = findViewById(R.id.settings_clear_home_history_entrance);
        String clearHomeHistoryTitleStr = getString(R.string.settings_item_title_clear_home_history);
        clearHomeHistoryEntrance.bind(clearHomeHistoryTitleStr);
        clearHomeHistoryEntrance.rootLayout.setBackgroundResource(common_btn_selector_white);
        ViewHelper.setViewHeight(clearHomeHistoryEntrance.rootLayout, (int) ResourceUtils.getDimension2(common_size_54));
        clearHomeHistoryEntrance.setLeftIconVisible(false);
        clearHomeHistoryEntrance.setRightTextVisible(true);
        clearHomeHistoryEntrance.contentText.setTextSize((int) ResourceUtils.getDimension2(common_textSize_15));
        clearHomeHistoryEntrance.setContentTextColor(common_color_label_black);
        clearHomeHistoryEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        clearHomeHistoryEntrance.setDividersVisible(false, false);
        clearHomeHistoryEntrance.setRightIconTint(common_color_fill_02);
        clearHomeHistoryEntrance.setRightImageVisible(false);
        // Tag -219 makes onRootClick post a clear-home-history request over EventBus. The outcome
        // comes back in onEvent and is shown as a toast.
        StringHelper.setClickListenerForLayout(clearHomeHistoryEntrance, -219, this, clearHomeHistoryEntrance.rootLayout);

        userAgreementEntrance = findViewById(R.id.settings_user_agreement_entrance);
        String userAgreementTitleStr = getString(R.string.settings_item_title_user_agreement);
        userAgreementEntrance.bind(userAgreementTitleStr);
        userAgreementEntrance.rootLayout.setBackgroundResource(common_btn_selector_white);
        ViewHelper.setViewHeight(userAgreementEntrance.rootLayout, (int) ResourceUtils.getDimension2(common_size_54));
        userAgreementEntrance.setLeftIconVisible(false);
        userAgreementEntrance.setRightTextVisible(true);
        userAgreementEntrance.contentText.setTextSize((int) ResourceUtils.getDimension2(common_textSize_15));
        userAgreementEntrance.setContentTextColor(common_color_label_black);
        userAgreementEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        userAgreementEntrance.setDividersVisible(false, true);
        userAgreementEntrance.setBottomDividerColorAttr(16, 1);
        userAgreementEntrance.setBottomDividerColor(common_color_divider_primary);
        userAgreementEntrance.setRightIconTint(common_color_fill_02);
        userAgreementEntrance.setRightImageVisible(false);
        // Tag -222 matches the user-agreement route case.
        StringHelper.setClickListenerForLayout(userAgreementEntrance, -222, this, userAgreementEntrance.rootLayout);

        privacyPolicyEntrance = findViewById(R.id.settings_privacy_policy_entrance);
        String privacyPolicyTitleStr = getString(R.string.settings_item_title_privacy_policy);
        privacyPolicyEntrance.bind(privacyPolicyTitleStr);
        privacyPolicyEntrance.rootLayout.setBackgroundResource(common_btn_selector_white);
        ViewHelper.setViewHeight(privacyPolicyEntrance.rootLayout, (int) ResourceUtils.getDimension2(common_size_54));
        privacyPolicyEntrance.setLeftIconVisible(false);
        privacyPolicyEntrance.setRightTextVisible(true);
        privacyPolicyEntrance.contentText.setTextSize((int) ResourceUtils.getDimension2(common_textSize_15));
        privacyPolicyEntrance.setContentTextColor(common_color_label_black);
        privacyPolicyEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        privacyPolicyEntrance.setDividersVisible(false, false);
        privacyPolicyEntrance.setRightIconTint(common_color_fill_02);
        privacyPolicyEntrance.setRightImageVisible(false);
        // Tag -223 matches the privacy-policy route case.
        StringHelper.setClickListenerForLayout(privacyPolicyEntrance, -223, this, privacyPolicyEntrance.rootLayout);

        // The null check makes dialog creation happen once per activity instance, so repeated
        // initView calls reuse the same dialog and its listeners.
        if (null == clearCacheDialog) {
            final View dialogView = View.inflate(this, R.layout.layout_clear_cache_confirm_dialog, null);
            CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(this);
            // The dialog sits at the bottom edge, full width, with no margins and a 0.25 dim
            // behind it. The logout dialog below uses the same settings, so both confirm sheets
            // look the same.
            dialogBuilder.gravity = Gravity.BOTTOM;
            dialogBuilder.setMargins(0, 0, 0, 0);
            dialogBuilder.fullWidth = true;
            dialogBuilder.contentView = dialogView;
            dialogBuilder.dimAmount = 0.25f;
            clearCacheDialog = dialogBuilder.create();
            Button clearCache = dialogView.findViewById(R.id.btn_clear_cache_confirm);
            TextView clearCacheCancel = dialogView.findViewById(R.id.clear_cache_confirm_cancel);
            // Confirm is handled by SettingsClearCacheListener and cancel by
            // SettingsProgressDismissListener. Each listener gets this activity, not the dialog.
            clearCache.setOnClickListener(new SettingsClearCacheListener(this));
            clearCacheCancel.setOnClickListener(new SettingsProgressDismissListener(this));
        }
        if (null == logoutDialog) {
            final View dialogView = View.inflate(this, R.layout.layout_logout_confirm_dialog, null);
            CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(this);
            dialogBuilder.gravity = Gravity.BOTTOM;
            dialogBuilder.setMargins(0, 0, 0, 0);
            dialogBuilder.fullWidth = true;
            dialogBuilder.contentView = dialogView;
            dialogBuilder.dimAmount = 0.25f;
            // Built the same way as the clear-cache dialog. Only its layout and listeners differ.
            logoutDialog = dialogBuilder.create();
            Button logout = dialogView.findViewById(R.id.btn_logout_confirm);
            TextView logoutCancel = dialogView.findViewById(R.id.logout_confirm_cancel);
            // Confirm is handled by SettingsVerifyListener and cancel by
            // SettingsDialogDismissListener, each given this activity.
            logout.setOnClickListener(new SettingsVerifyListener(this));
            logoutCancel.setOnClickListener(new SettingsDialogDismissListener(this));
        }

        logoutButton = findViewById(R.id.btn_logout);
        logoutButton.setTypeface(Typeface.DEFAULT_BOLD);
        // The logout button is wired to SettingsDialogShowListener rather than to the presenter,
        // so clicking it does not call logout directly.
        logoutButton.setOnClickListener(new SettingsDialogShowListener(this));

        toolbar = findViewById(R.id.toolbar);
        // This runs after the toolbar is found, because the padding call is applied to that
        // toolbar view.
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @Override
    public void initListeners() {
        // 计算缓存大小
        CacheSingleton cacheSingleton = CacheSingleton.getInstance();
        // The callback object is handed to the task, so the computed size is delivered through
        // SettingsDialogCallback and not returned here.
        SettingsDialogCallback cacheSizeCallback = new SettingsDialogCallback(this);
        // Fails with NullPointerException if the cache singleton is missing, before any task is
        // scheduled.
        Objects.requireNonNull(cacheSingleton);
        RxUtils.runTaskNow(new CacheSizeTask(cacheSingleton, cacheSizeCallback));

        // 观察主屏首页发送过来的隔离顶点号列表
        TargetInfo shareModel = new EmptyShareModel();
        // Target and type together pick the handler. The matching LOAD_RESPONSE comes back in
        // onEvent, which replaces isolatedVertexIds and updates the row count.
        shareModel.target = VertexEvent.TARGET_VERTEX_COMMON;
        shareModel.type = VertexEvent.TYPE_VERTEX_ISOLATED_VERTEX_LIST_LOAD_REQUEST;
        EventBus.getDefault().post(shareModel);
    }

    @Override
    public void initObservers() {
        // Both checks matter. cacheSize may still be null or blank, and clearCacheEntrance is null
        // until initView has run.
        if (!StringUtils.isBlank(cacheSize) && (null != clearCacheEntrance)) {
            clearCacheEntrance.rightTextView.setText(cacheSize);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails fast with NullPointerException if the base activity has not supplied the presenter
        // and model by the time the screen starts.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, so views inflated during creation resolve their
        // attributes against it.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    /**
     * Nothing is loaded here. The cache size and the isolated vertex list are requested in
     * initListeners, and the list reply arrives in onEvent.
     */
    @Override
    public void initData() {

    }

    /**
     * Runs on the main thread for each TargetInfo it receives, so the toast and row text updates
     * below happen on the UI thread. Events whose target is not TARGET_VERTEX_COMMON are ignored,
     * and unknown types for that target fall through without effect.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo shareModel) {
        if (shareModel.target == VertexEvent.TARGET_VERTEX_COMMON) {
            int shareType = shareModel.type;
            // 69714: result of the clear-home-history request, 69746: isolated vertex id list
            if (shareType == VertexEvent.TYPE_VERTEX_HOME_HISTORY_CLEAR_RESPONSE) {
                // fastjson parses the payload as a boolean. Data "true" produces the success toast
                // and "false" the failure toast.
                boolean clearHomeHistoryResult = JSON.parseObject(shareModel.data, boolean.class);
                if (clearHomeHistoryResult) {
                    String opSuccessStr = ResourceUtils.getString2(R.string.clear_home_history_success);
                    ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, opSuccessStr);
                } else {
                    String opFailedStr = ResourceUtils.getString2(R.string.clear_home_history_failure);
                    ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, opFailedStr);
                }
            } else if (shareType == VertexEvent.TYPE_VERTEX_ISOLATED_VERTEX_LIST_LOAD_RESPONSE) {
                // The payload is parsed into a wrapper whose idList becomes the new
                // isolatedVertexIds.
                VertexListWrapperEntity vertexListWrapperEntity = JSON.parseObject(shareModel.data, VertexListWrapperEntity.class);
                isolatedVertexIds = vertexListWrapperEntity.idList;
                // The whole list replaces the old one and only its size is shown. For example, an
                // idList of three ids makes the row read "3".
                clearIsolatedVertexEntrance.rightTextView.setText(String.valueOf(isolatedVertexIds.size()));
            }
        }
    }

    @Override
    public void onRootClick(View view) {
        // The tags are the ones assigned to the entrances in initView()
        switch ((int) view.getTag()) {
            // Each case here matches a tag number given to a row in initView. A tag with no case
            // reaches the default branch and does nothing.
            case -223:
                // AppRouter is checked for null before navigating, although the route itself is
                // built through ARouter by its path string.
                Objects.requireNonNull(AppRouter.getInstance());
                ARouter.getInstance().build("/mine/privacy/policy").navigation();
                break;
            case -222:
                Objects.requireNonNull(AppRouter.getInstance());
                ARouter.getInstance().build("/mine/user/agreement").navigation();
                break;
            case -221:
                // The current uid from CacheManager is passed under the key "data_org" to the
                // delete-display route.
                String lexId2 = CacheManager.getInstance().getUid();
                Objects.requireNonNull(AppRouter.getInstance());
                ARouter.getInstance().build("/edge/delete/display").withSerializable("data_org", lexId2).navigation();
                break;
            case -220:
                // This row goes through an AppRouter method with a true flag instead of an ARouter
                // path.
                AppRouter.getInstance().openAddressBook(true);
                break;
            case -219:
                TargetInfo clearHomeHistoryRequest = new EmptyShareModel();
                clearHomeHistoryRequest.target = VertexEvent.TARGET_VERTEX_COMMON;
                clearHomeHistoryRequest.type = VertexEvent.TYPE_VERTEX_HOME_HISTORY_CLEAR_REQUEST;
                // Nothing changes in the UI at this point. The result arrives later in onEvent as
                // TYPE_VERTEX_HOME_HISTORY_CLEAR_RESPONSE.
                EventBus.getDefault().post(clearHomeHistoryRequest);
                break;
            case -217:
                // Guards against a dialog that was never created and against calling show on one
                // that is already visible, such as after a double tap.
                if (clearCacheDialog != null && !clearCacheDialog.isShowing()) {
                    clearCacheDialog.show();
                }
                break;
            case -216:
                Toast.makeText(this, "goToDarkMode ==", Toast.LENGTH_SHORT).show();
                break;
            case -215:
                Toast.makeText(this, "goToPreferences ==", Toast.LENGTH_SHORT).show();
                break;
            case -213:
                Toast.makeText(this, "goToNotificationSettings ==", Toast.LENGTH_SHORT).show();
                break;
            case -212:
                Objects.requireNonNull(AppRouter.getInstance());
                ARouter.getInstance().build("/mine/settings/font/settings").navigation();
                break;
            case -211:
                Objects.requireNonNull(AppRouter.getInstance());
                ARouter.getInstance().build("/mine/personal/info").navigation();
                break;
            case -210:
                Objects.requireNonNull(AppRouter.getInstance());
                ARouter.getInstance().build("/mine/settings/device/info").navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLogoutSuccess() {
        // The steps run in order: success toast, then session clearing, then finish, while the
        // activity is still alive.
        String opSuccessStr = ResourceUtils.getString2(R.string.logout_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, opSuccessStr);

        // 注销登录
        SessionCleaner.getInstance().logout(false, false, false);

        // finish comes last, so the toast and the session clearing both run before this screen is
        // closed.
        finish();
    }
}
