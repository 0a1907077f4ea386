package com.selvotra.ido.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvotra.ido.AppDriver;
import com.selvotra.user.module.code.send.view.SendCodeActivity;
import com.selvotra.user.module.code.verify.view.VerifyCodeActivity;
import com.selvotra.user.module.login.view.LoginActivity;

import org.junit.Test;

/** The rules the login rests on: consent first, a valid number before a code is sent, the right code only. */
public class LoginRulesTest extends LoginTestBase {

    @Test
    public void mobileLoginNeedsThePrivacyBoxTicked() throws Exception {
        toMobileNumber(false);

        assertEquals(LoginActivity.class, driver.current().getClass());
        assertEquals("Please agree to the User Agreement and the Privacy Policy first", AppDriver.toast());
    }

    @Test
    public void noCodeIsSentForAnEmptyOrInvalidNumber() throws Exception {
        toMobileNumber(true);
        assertEquals(SendCodeActivity.class, driver.current().getClass());
        assertFalse("empty number", driver.find("mobile_login_next").isEnabled());

        driver.step("type:et_mobile_num=1380013");
        assertFalse("too short for +86", driver.find("mobile_login_next").isEnabled());
        steps("tap:mobile_login_next", "wait:500");

        assertEquals(SendCodeActivity.class, driver.current().getClass());
        assertNull("no SMS sent", driver.backend.lastCode("1380013"));

        driver.step("type:et_mobile_num=13800138003");
        assertTrue("a valid number may ask for a code", driver.find("mobile_login_next").isEnabled());
    }

    @Test
    public void aWrongCodeIsRefusedWithItsMessage() throws Exception {
        toMobileNumber(true);
        steps("type:et_mobile_num=13800138002", "tap:mobile_login_next");
        assertEquals(VerifyCodeActivity.class, driver.current().getClass());
        String sent = driver.backend.lastCode("13800138002");
        String wrong = sent.equals("000000") ? "111111" : "000000";

        steps("type:et_code=" + wrong);

        assertEquals("Verification code invalid", AppDriver.toast());
        assertEquals(VerifyCodeActivity.class, driver.current().getClass());
        assertFalse("not logged in", loggedIn());

        steps("type:et_code=" + sent);
        assertTrue("the right code still logs in", loggedIn());
    }
}
