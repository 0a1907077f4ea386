/*
 * Starts activities by explicit class through a JumpInterface supplied by the caller, optionally
 * with extras and a request code. Each Intent is targeted using the Context stored by init, so
 * init must run before any gotoActivity call. A null JumpInterface makes every method return
 * without doing anything.
 */
package com.selvotra.common.mvx.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * 统一的页面跳转工具类
 */
public class JumpUtils {

    public static Context app;

    /**
     * 在使用前需要先在Application中初始化
     */
    public static void init(Context ctx) {
        app = ctx;
    }

    /**
     * The object that actually starts the activity, so these helpers work with any component that
     * implements both calls.
     */
    public interface JumpInterface {
        void startActivity(Intent intent);

        void startActivityForResult(Intent intent, int requestCode);
    }

    /**
     * 带值跳转
     */
    public static void gotoActivity(JumpInterface ji, Class clsActivity, String keyStr, Parcelable value) {
        if (ji == null) return;
        Intent intent = new Intent();
        intent.setClass(app, clsActivity);
        intent.putExtra(keyStr, value);
        ji.startActivity(intent);
    }

    /**
     * 带值跳转
     */
    public static void gotoActivity(JumpInterface ji, Bundle bundle, Class clsActivity) {
        if (ji == null) return;
        Intent intent = new Intent();
        // A null bundle is allowed and leaves the Intent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(app, clsActivity);
        ji.startActivity(intent);
    }

    /**
     * 执行跳转,Activity间的跳转
     */
    public static void gotoActivity(JumpInterface ji, Class clsActivity) {
        if (ji == null) return;
        Intent intent = new Intent();
        intent.setClass(app, clsActivity);
        ji.startActivity(intent);
    }

    /**
     * 跳转到，自定义Activity
     *
     * @param bundle      用于传递参数
     */
    public static void gotoActivityForResult(JumpInterface ji, Class clsActivity, Bundle bundle,
                                             int requestCode) {
        if (ji == null) return;
        Intent intent = new Intent();
        intent.setClass(app, clsActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ji.startActivityForResult(intent, requestCode);
    }

}
