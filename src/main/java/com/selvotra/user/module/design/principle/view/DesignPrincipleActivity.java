/*
 * Shows a static screen with a toolbar and a back button. onCreate applies the theme before the
 * base setup runs, and initData binds the back listener and makes the status bar transparent, with
 * the toolbar padded below it. onStart checks that the base class supplied both the presenter and
 * the model.
 */
package com.selvotra.user.module.design.principle.view;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.user.module.R;
import com.selvotra.user.module.design.principle.model.DesignPrincipleModel;
import com.selvotra.user.module.design.principle.presenter.DesignPrinciplePresenter;

import user.design.principle.listener.DesignPrincipleBackListener;
import app.util2.StatusBarUtils;

import java.util.Objects;

@Route(path = "/mine/design/principle")
public class DesignPrincipleActivity extends BaseActivity<DesignPrinciplePresenter, DesignPrincipleModel> implements BaseView {

    public Toolbar toolbar;
    public ImageView toolbarLeftBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_design_principle;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // LogUtils here is the blankj utility, and a() logs at assert level.
        LogUtils.a("initView 00");

        toolbarLeftBack = findViewById(R.id.toolbar_left_back);
        toolbarLeftBack.setOnClickListener(new DesignPrincipleBackListener(this));

        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be found first, since it receives the status bar padding.
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, so it applies to the views created afterwards.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Fails fast with NullPointerException if either one is missing.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }
}
