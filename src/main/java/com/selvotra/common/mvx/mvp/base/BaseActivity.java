/*
 * Abstract activity base that creates a presenter and a model from the subclass's generic type
 * arguments, registers with EventBus and two lifecycle observers, and then runs the subclass
 * hooks. onCreate calls initActivity, which sets the layout, builds the presenter and model,
 * attaches them, registers for events, and then calls initView, initData, initListeners and
 * initObservers in that order, unless shouldFinish is already true. onDestroy reverses this: it
 * disposes the presenter, unregisters from EventBus and removes the observers. Touch dispatch
 * hides the soft keyboard when a tap lands outside a focused EditText.
 */
package com.selvotra.common.mvx.mvp.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.selvotra.common.mvx.download.manager.DownloadReceiverManager;
import com.selvotra.common.mvx.network.manager.NetworkStateManager;

import app.util.AppUtils;
import app.event.TargetInfo;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.util2.KeyboardUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * activity的基类,主要功能是布局绑定,eventbus绑定,初始化初始数据和控件等
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity implements BaseView {
    
    // @formatter:off
    public T presenter;
    public E model;
    // @formatter:on
    public boolean shouldFinish;        // 是否需要finish
    
    /**
     * Subclass hook that runs after the presenter and model are attached; it is skipped when
     * shouldFinish is true.
     */
    public abstract void initView();
    
    public abstract void initData();
    
    /**
     * Layout resource id passed to setContentView before initView runs, so views can be looked up
     * there.
     */
    public abstract int getLayoutId();
    
    public void initListeners() {
    }
    
    public void initObservers() {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 添加各类监听者，以及初始化
        super.onCreate(savedInstanceState);
        // Observers are added before initActivity, so they stay registered even if the activity
        // finishes early; onDestroy removes them in reverse order.
        getLifecycle().addObserver(NetworkStateManager.INSTANCE);
        getLifecycle().addObserver(DownloadReceiverManager.INSTANCE);
        initActivity();
    }
    
    /**
     * 通用布局绑定
     */
    public void initActivity() {
        // 功能需求. 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 布局绑定
        setContentView(getLayoutId());
        
        // MVP适配
        presenter = (T) AppUtils.INSTANCE.getTypeArgumentInstance(this, 0);
        // Index 0 and index 1 follow the order of the T and E type parameters.
        model = (E) AppUtils.INSTANCE.getTypeArgumentInstance(this, 1);
        // attach calls onViewAttached, so the presenter's setup runs before initView has built any
        // views.
        presenter.attach(this, model);
        
        // 注册observer
        EventBus.getDefault().register(this);
        // Checked after EventBus registration, so the unregister in onDestroy always has a
        // matching register; only the four init hooks are skipped.
        if (shouldFinish) {
            finish();
            return;
        }
        initView();
        initData();
        initListeners();
        initObservers();
    }
    
    /**
     * A negative delay falls back to 500 ms, so finishDelayed(-1) waits 500 ms; zero is passed on
     * unchanged.
     */
    public void finishDelayed(long delayedMillionsSeconds) {
        if (delayedMillionsSeconds < 0) {
            delayedMillionsSeconds = 500;
        }
        // 延迟某段时间后关闭当前Activity
        RxUtils.runDelayed(new Step<Void>() {
            @Override
            public void execute() {
                finish();
            }
        }, delayedMillionsSeconds, TimeUnit.MILLISECONDS);
    }
    
    /**
     * Override to list views that keep the keyboard open when tapped; with the default empty list,
     * only the EditText bounds check decides.
     */
    public List<View> getTouchViews() {
        return new ArrayList<>();
    }
    
    /**
     * 额外处理.  尤其是在edittext控件. 点击空白区域. 关闭键盘
     *
     * @param event Activity触摸事件
     * @return 事件是否被消费
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is examined, so one tap makes at most one keyboard call; the event is
        // passed on to super in every case.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v=getCurrentFocus();
            boolean shouldHide = false;
            if (v!=null&&v instanceof EditText) {
                // Example: an EditText at left 100 and top 200, sized 300x80, gives right 400 and
                // bottom 280. A tap at (50, 250) is outside, so shouldHide becomes true. Because
                // the comparisons are strict, a tap exactly on an edge counts as outside.
                int[] leftTop = { 0, 0 };
                v.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                // 点击位置不在输入框内时需要关闭键盘
                shouldHide = !(event.getX() > left && event.getX() < right
                        && event.getY() > top && event.getY() < bottom);
            }
            if(shouldHide){
                List<View> touchlist=getTouchViews();
                // A tap that would hide the keyboard keeps it open if it falls inside any view
                // from getTouchViews; allMatch turns shouldHide false on the first hit.
                if(AppUtils.INSTANCE.isNotEmpty(touchlist))shouldHide=touchlist.stream().allMatch(v1->!isTouchInside(v1,event));
            }
            if(!shouldHide){
                List<View> untouchlist=new ArrayList<>();
                if(AppUtils.INSTANCE.isNotEmpty(untouchlist))shouldHide=untouchlist.stream().anyMatch(v1->isTouchInside(v1,event));
            }
            // shouldHide can only be true here after the focused-EditText branch ran, so v is
            // non-null when clearFocus is called.
            if(shouldHide){
                KeyboardUtils.toggleKeyboard(this);
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }
    
    /**
     * Returns true only for a VISIBLE view whose window bounds strictly contain the event point;
     * INVISIBLE and GONE views give false.
     */
    public boolean isTouchInside(View v,MotionEvent event){
        boolean shouldHide=(v.getVisibility()== View.VISIBLE)?true:false;
        if(shouldHide){
            int[] leftTop = { 0, 0 };
            //获取控件当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
//                      判断点击位置是否在控件里面
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                shouldHide=true;
            }
            else shouldHide=false;
        }
        return shouldHide;
    }
    
    @Override
    public void logError() {
        // Each of the three log methods forwards a level constant and a null message to LogUtils.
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
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
    }
    
    // back pressed 处理
    @Override
    public void onBackPressed() {
        // Fragments in the support FragmentManager get the first chance to consume back; default
        // handling runs only when handleBackPressed returns false.
        if (AppUtils.INSTANCE.handleBackPressed(getSupportFragmentManager())) {
            return;
        }
        super.onBackPressed();
    }
    
    @Override
    public void onDestroy() {
        // presenter is assigned in initActivity before the shouldFinish exit, so dispose also runs
        // for activities that finished early.
        super.onDestroy();
        
        // 注销observer
        presenter.dispose();
        EventBus.getDefault().unregister(this);
        
        // Removed in reverse of the order onCreate added them.
        getLifecycle().removeObserver(DownloadReceiverManager.INSTANCE);
        getLifecycle().removeObserver(NetworkStateManager.INSTANCE);
    }
    
    public void setViewVisible(View v, boolean visible) {
        // Hides with INVISIBLE, which keeps the view's layout space, not GONE; setVisibility is
        // called only when the state actually changes.
        int visibleConstant = (visible ? View.VISIBLE : View.INVISIBLE);
        if (v.getVisibility() != visibleConstant) {
            v.setVisibility(visibleConstant);
        }
    }
    
    public void setViewEnabled(View v, boolean enable) {
        // Disabled views are dimmed to 40% opacity, and enabling restores full opacity.
        float alpha = (enable ? 1f : 0.4f);
        v.setEnabled(enable);
        v.setAlpha(alpha);
    }
    
    /**
     * 通过选择器打开链接
     *
     * @param scheme   要打开的链接
     */
    public void openUrl2(String scheme) {
        // Blank links return without starting anything.
        if (StringUtils.isBlank(scheme)) {
            return;
        }
        Intent t = new Intent();
        t.setAction(Intent.ACTION_VIEW);
        t.addCategory(Intent.CATEGORY_DEFAULT);
        //设置打开的方式
        t.addCategory(Intent.CATEGORY_BROWSABLE);
        t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        t.setData(Uri.parse(scheme));
        // The chooser asks the user to pick an app each time instead of going straight to a
        // default handler.
        startActivity(Intent.createChooser(t, null));
    }
}
