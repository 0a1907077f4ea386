/*
 * Contract implemented by both base screens: a refresh hook and three logging calls.
 */
package com.selvotra.common.mvx.mvp.base;

public interface BaseView{
    void onRefresh();
    
    void logError();
    
    void logVerbose();
    
    void logDebug();
}
