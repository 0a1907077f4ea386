package com.selvotra.ido.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import app.cache.disk.CacheManager;
import backend.Users;

import com.selvotra.ido.welcome.guide.view.WelcomeGuideActivity;
import com.selvotra.ido.welcome.view.WelcomeActivity;
import com.selvotra.user.module.login.view.LoginActivity;

import org.junit.Test;

/** The start job: a new user signs in from the launcher; a later start, logged in, goes straight to main. */
public class StartLoginJobTest extends LoginTestBase {

    @Test
    public void newUserSignsInWithTheSmsCodeAndReachesMain() throws Exception {
        Activity screen = driver.signIn("13800138000");

        Users.User user = driver.backend.users.byPhone("13800138000");
        assertNotNull("the backend made no account for the number", user);
        assertEquals("token saved for the signed-in user", user.uid, CacheManager.getInstance().getUid());
        assertNotNull(CacheManager.getInstance().getToken());
        assertEquals(user.uid, CacheManager.getInstance().loadPersonalInfoEntity().uid);
        assertTrue("logged in", loggedIn());
        assertEquals(MAIN, name(screen));
    }

    @Test
    public void secondStartWhenLoggedInGoesStraightToMain() throws Exception {
        driver.signIn("13800138001");
        driver.close();
        driver.opened.clear();

        Activity screen = driver.launch();

        assertEquals(MAIN, name(screen));
        assertEquals(WelcomeActivity.class, driver.opened.get(0));
        assertFalse("no login screen on a logged-in start", driver.opened.contains(LoginActivity.class));
    }

    @Test
    public void guideStaysWhileTheAppIsAwayAndGoesOnToLogin() throws Exception {
        Activity guide = driver.launch();
        assertEquals(WelcomeGuideActivity.class, guide.getClass());

        // a call, or another app, over the guide, and back
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(guide);
        instrumentation.callActivityOnResume(guide);
        driver.settle();

        assertEquals("the guide is still shown", guide, driver.current());
        steps("swipe:vp_guide", "swipe:vp_guide", "swipe:vp_guide", "swipe:vp_guide", "tap:guide_start");
        assertEquals(LoginActivity.class, driver.current().getClass());
    }
}
