/*
 * Permission settings held in one lazily created instance inside Holder; the callback is kept only
 * through a soft reference, so the config does not keep it alive.
 */
package app.permission;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

public class PermissionConfig {

    public static final int DEFAULT_FLAG = 0;

    public SoftReference<PermissionCallback> callbackRef;

    public List<Integer> requestCodes = new LinkedList<>();

    public String title;
    public String message;

    public PermissionDelegate strategy = new PermissionHost();

    public PermissionConfig(Builder builder) {
    }

    /**
     * 静态内部类单例
     */
    public static class Holder {
        /**
         * Created when Holder is first accessed; the null builder is accepted because the
         * constructor ignores its argument.
         */
        public static final PermissionConfig INSTANCE = new PermissionConfig(null);
    }

    /**
     * 获取权限验证回调
     * @return 验证回调
     */
    public PermissionCallback getCallback() {
        // Returns null both when no callback was set and when the garbage collector has cleared
        // the reference, so callers must check the result.
        return null == callbackRef ? null : callbackRef.get();
    }

    /**
     * 配置构建器
     */
    public static class Builder {
    }
}
