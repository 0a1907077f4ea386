package app.mine;

import android.content.Context;

import app.login.aspect.LoginMarker;

/**
 * 登录状态检查
 */
public interface LoginChecker extends LoginMarker {

    /**
     * @return whether the user is logged in, as stored for the given context
     */
    boolean isLogin(Context context);
}
