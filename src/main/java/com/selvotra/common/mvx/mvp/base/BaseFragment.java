/*
 * Abstract fragment base that inflates and caches a layout, registers with EventBus for the
 * lifetime of its view, and builds a presenter and a model from its generic type arguments.
 * onCreateView registers and inflates. onActivityCreated then calls initMvp, which disposes any
 * earlier presenter, creates a new presenter and model, attaches them, and runs initView,
 * initData, initListeners and initObservers. onDestroyView unregisters from EventBus, and
 * onDestroy disposes the presenter. isValid reports whether a child fragment consumed back
 * handling.
 */
package com.selvotra.common.mvx.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;

import app.util.AppUtils;
import app.event.TargetInfo;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.validation.Validatable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment统一化方案
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment implements BaseView, Validatable {
    
    public T presenter;
    public E model;
    /**
     * Survives onDestroyView, so when the view is recreated the same view tree is returned instead
     * of inflating a new one.
     */
    public View rootView;// 缓存Fragment view
    public Context context;
    
    public abstract void initView();
    
    public abstract void initData();
    
    public abstract int getLayoutId();
    
    public void initListeners() {
    }
    
    public void initObservers() {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //fragment注册回调
        EventBus.getDefault().register(this);
        
        // 复用已创建的根布局
        if (rootView == null) {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // to the container.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // Holds the hosting activity, which is null if the fragment is not attached.
        context = getActivity();
        return rootView;
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initMvp();
    }
    
    /**
     * 初始化MVP
     */
    public void initMvp() {
        // Each initMvp call disposes the previous presenter first, so a recreated view does not
        // leave the old subscriptions running.
        if (presenter != null) presenter.dispose();
        presenter = (T) AppUtils.INSTANCE.getTypeArgumentInstance(this, 0);
        model = (E) AppUtils.INSTANCE.getTypeArgumentInstance(this, 1);
        presenter.attach(this, model);
        initView();
        initData();
        initListeners();
        initObservers();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onCreateView, so a fragment whose view is recreated
        // registers again without being registered twice.
        EventBus.getDefault().unregister(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
    }
    
    public void finishActivityDelayed(long delayedMillionsSeconds) {
        // Same fallback as the activity base: a negative delay becomes 500 ms.
        if (delayedMillionsSeconds < 0) {
            delayedMillionsSeconds = 500;
        }
        RxUtils.runDelayed(new Step<Void>() {
            @Override
            public void execute() {
                // The activity is looked up when the delay fires, so a fragment detached in the
                // meantime does nothing.
                if (getActivity() != null) getActivity().finish();
            }
        }, delayedMillionsSeconds, TimeUnit.MILLISECONDS);
    }
    
    @Override
    public boolean isValid() {
        return AppUtils.INSTANCE.handleBackPressed(getChildFragmentManager());
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onActivityCreated ever ran initMvp.
        if (presenter != null) presenter.dispose();
    }
    
    @Override
    public void logError() {
        LogUtils.log(LogUtils.E, null);
    }
    
    @Override
    public void logVerbose() {
        LogUtils.log(LogUtils.V, null);
    }
    
    @Override
    public void logDebug() {
        LogUtils.log(LogUtils.D, null);
    }
    
    @Override
    public void onRefresh() {
    }
}
