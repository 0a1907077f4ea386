package app.permission;

import android.app.Activity;

/**
 * 权限验证回调
 */
public interface PermissionCallback {

    /**
     * 权限请求结束后回调
     */
    void onClosed(Activity activity);

    /**
     * 权限全部通过后
     */
    void onGranted(Activity activity);

    /**
     * 权限申请后
     */
    void onAsked(Activity activity);
}
