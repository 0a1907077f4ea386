package app.permission;

import android.content.Context;

/**
 * 可以提供{@link Context}实例的类的接口
 */
public interface ContextProvider {

    /**
     * 获取{@link Context}实例
     *
     * @return {@link Context}实例
     */
    Context getContext();
}
