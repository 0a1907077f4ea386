/*
 * Shows the release notes of one version. initView reads the AppConfigEntity passed under
 * "data_app_config_entity", initData finds the views and sets up a transparent, dark-mode status
 * bar, and initObservers writes the entity's versionInfo into the content text. initObservers
 * therefore needs both initView and initData to have run before it.
 */
package com.selvotra.user.module.center.version.detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.app.config.model.entity.AppConfigEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.center.version.detail.model.VersionDetailModel;
import com.selvotra.user.module.center.version.detail.presenter.VersionDetailPresenter;

import app.version.detail.listener.VersionDetailCloseListener;
import app.util2.StatusBarUtils;

@Route(path = "/mine/center/version/detail")
public class VersionDetailActivity extends BaseActivity<VersionDetailPresenter, VersionDetailModel> implements BaseView {
    public AppConfigEntity appConfigEntity;

    public TextView versionContent;

    public ImageView backButton;

    public Toolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_detail;
    }

    @Override
    public void initView() {

        // Get the app config entity from the route
        Intent intent = getIntent();
        // VersionCenterActivity.onEvent puts the entity under this key; without the extra this
        // stays null and initObservers throws on reading versionInfo.
        appConfigEntity = (AppConfigEntity) intent.getSerializableExtra("data_app_config_entity");
    }

    @Override
    public void initData() {
        LogUtils.a("initView 00");

        backButton = findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new VersionDetailCloseListener(this));

        // 初始化 Toolbar
        toolbar = findViewById(R.id.toolbar);

        // 设置透明状态栏
        StatusBarUtils.setTransparentStatusBar(this);
        // Runs after the status bar is made transparent, with the toolbar as the view to pad.
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        // 设置深色模式
        StatusBarUtils.setStatusBarDarkMode(this, true);

        versionContent = findViewById(R.id.version_content);


    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initObservers() {
        String versionValue = appConfigEntity.versionInfo;
        versionContent.setText(versionValue);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme affects only views inflated after it, so it has to come before super.onCreate.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
