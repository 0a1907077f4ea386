/*
 * About screen opened through the /mine/about route. The three BaseActivity hooks must run in the
 * order initView, initData, initObservers, because the last one reads appConfig and the view
 * fields the first two fill. initView reads the app config passed in the intent. initData finds
 * the views, attaches the back, update-check and version-history click listeners, and styles the
 * status bar. initObservers shows the SDK version and whether a newer version is available.
 */
package com.selvotra.user.module.about.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.app.config.model.entity.AppConfigEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.about.model.AboutModel;
import com.selvotra.user.module.about.presenter.AboutPresenter;
import com.selvotra.utils.ViewHelper;

import app.common.support.AppConfig;
import app.about.listener.AboutEventClickListener;
import app.about.listener.AboutVersionClickListener;
import app.about.listener.AboutBackClickListener;
import app.util2.StatusBarUtils;
import app.util2.ResourceUtils;

@Route(path = "/mine/about")
public class AboutActivity extends BaseActivity<AboutPresenter, AboutModel> implements BaseView {

    /**
     * Threshold for the compareTo result in initObservers: only a result above 0 counts as a newer
     * configured version.
     */
    public static final int NONE = 0;
    /**
     * Null when the intent has no data_app_config_entity extra, which initObservers treats as no
     * update available.
     */
    public AppConfigEntity appConfig;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        // The cast throws ClassCastException if the extra holds some other Serializable type.
        this.appConfig = (AppConfigEntity) this.getIntent().getSerializableExtra("data_app_config_entity");
    }

    @Override
    public void initData() {
        LogUtils.a("initView 00");
        this.backButton = findViewById(R.id.toolbar_left_back);
        this.backButton.setOnClickListener(new AboutBackClickListener(this));

        this.toolbar = findViewById(R.id.toolbar);
        // Status bar styling comes after the toolbar lookup because the padding call needs the
        // toolbar.
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        this.appVersionText = findViewById(R.id.about_app_version);

        this.checkForUpdateContainer = findViewById(R.id.check_for_update_container);
        this.checkForUpdateContainer.setOnClickListener(new AboutEventClickListener(this));
        this.newVersionIcon = findViewById(R.id.check_for_update_version_new_icon);
        this.checkForUpdateDesc = findViewById(R.id.check_for_update_desc);

        this.versionHistoryContainer = findViewById(R.id.version_history_container);
        this.versionHistoryContainer.setOnClickListener(new AboutVersionClickListener(this));
    }

    @Override
    public void initObservers() {
        // Shows the SDK version in parentheses, so a version 1.2.0 displays as (1.2.0).
        this.appVersionText.setText(new StringBuilder("(")
                .append(AppConfig.sdkVersion)
                .append(')')
                .toString());

        String desc;
        boolean visible;
        // A null appConfig short-circuits to the no-update branch; otherwise the update state is
        // chosen only when version compares above sdkVersion.
        if (null != this.appConfig && this.appConfig.version.compareTo(AppConfig.sdkVersion) > NONE) {
            visible = true;
            desc = ResourceUtils.getString(R.string.mine_new_version_found_title);
        } else {
            visible = false;
            desc = ResourceUtils.getString(R.string.mine_no_new_version_exist);
        }
        // Icon visibility and description come from the same branch, so they always agree.
        ViewHelper.setVisible(this.newVersionIcon, visible);
        this.checkForUpdateDesc.setText(desc);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be in place before the view is inflated, so it is set before
        // super.onCreate.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * View references like this one are null until initData assigns them and are read afterwards
     * by initObservers.
     */
    public Toolbar toolbar;

    public ImageView backButton;

    public TextView appVersionText;

    public ConstraintLayout checkForUpdateContainer;

    public ImageView newVersionIcon;

    public TextView checkForUpdateDesc;

    public ConstraintLayout versionHistoryContainer;
}
