/*
 * Declares operations to check, start and update login state against a given Context.
 */
package com.selvotra.common.component.login.assistant.core;

import android.content.Context;

public interface ILogin {
    public boolean isLogin(Context mContext);
    public void login(Context mContext, int requestCode);
    public void updateLoginStatus(Context mContext, boolean isLogout);
}
