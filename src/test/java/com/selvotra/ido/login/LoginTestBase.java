package com.selvotra.ido.login;

import android.app.Activity;
import android.content.Context;

import com.selvotra.ido.JobTest;

import org.robolectric.RuntimeEnvironment;

/** Shared parts of the start and login tests: the driver, and what the app has stored about the login. */
public abstract class LoginTestBase extends JobTest {

    /** The /main/root route's screen. */
    static final String MAIN = "com.selvotra.mind.module.main.view.MainActivity";

    /** The login flag the launch path reads (LoginAssistant: login_prefs/isLogin). */
    protected static boolean loggedIn() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
                .getBoolean("isLogin", false);
    }

    protected static String name(Activity screen) {
        return screen == null ? "(no screen)" : screen.getClass().getName();
    }

    /** Runs the given steps, one after another. */
    protected void steps(String... steps) throws Exception {
        for (String step : steps) {
            driver.step(step);
        }
    }

    /** From the start to the mobile number screen: the guide's pages, the privacy dialog and, if asked, the check box. */
    protected void toMobileNumber(boolean agree) throws Exception {
        driver.launch();
        steps("swipe:vp_guide", "swipe:vp_guide", "swipe:vp_guide", "swipe:vp_guide", "tap:guide_start",
                "tap:common_confirm");
        if (agree) {
            driver.step("tap:privacy_policy_check_icon");
        }
        driver.step("tap:mobile_login_entrance");
    }
}
