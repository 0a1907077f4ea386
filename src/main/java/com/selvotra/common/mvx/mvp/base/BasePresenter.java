/*
 * Abstract presenter holding a model, a view and a SubscriptionHub. attach stores the view and
 * model and then calls onViewAttached, so subclasses can use both inside that hook. dispose clears
 * the subscriptions.
 */
package com.selvotra.common.mvx.mvp.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.subscription.SubscriptionHub;

public abstract class BasePresenter<M, T> {
    
    public M model;
    public T view;
    
    public SubscriptionHub subscriptions = new SubscriptionHub();
    
    public abstract void onViewAttached();
    
    public void dispose() {
        // 取消所有订阅, 并注销事件总线上的监听
        subscriptions.clear();
    }
    
    public void attach(T view, M model) {
        
        if (view instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) view;
        } else if (view instanceof Fragment) {
            ((Fragment) view).getActivity();
        }
    
        this.view = view;
        this.model = model;
        onViewAttached();
    }
    
}
