/*
 * Answers the LoginChecker question from a saved boolean flag, which is false until one has been
 * written.
 */
package app.login;

import android.content.Context;
import android.util.Log;

import com.selvotra.user.module.UserApplication;
import com.selvotra.utils.LogUtils;

import app.mine.LoginChecker;
import app.util2.PrefsHelper;

/**
 * 登录助理
 */
public class LoginAssistant implements LoginChecker {


    public LoginAssistant(UserApplication application) {

    }

    @Override
    public boolean isLogin(Context context) {
        LogUtils.log(Log.VERBOSE, UserApplication.TAG2, "initLoginAssistant isLogin: 00==");
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        // The helper is a shared instance, so the store name is set right before each access;
        // otherwise the read could go to whichever store another caller chose last.
        prefs.prefsName = "login_prefs";
        // A flag that was never written reads as false.
        return (Boolean) prefs.get("isLogin", Boolean.FALSE);
    }

    /**
     * Stores the login state under login_prefs, where isLogin reads it.
     */
    public void updateLoginStatus(Context context, boolean isLogin) {
        LogUtils.log(Log.VERBOSE, UserApplication.TAG2, "initLoginAssistant updateLoginStatus: isLogin=" + isLogin);
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        prefs.prefsName = "login_prefs";
        prefs.put("isLogin", isLogin);
    }
}
