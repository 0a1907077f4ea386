package com.selvotra.ido.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Job: close the account with an SMS code. */
public class LogoffJobTest extends UserJobBase {

    @Test
    public void closesAccount() throws Exception {
        loginAs("13800000801");
        driver.step("tap:mine_header_container");
        driver.step("tap:tv_logoff");
        wait(600);
        assertEquals("LogoffActivity", screen());

        driver.step("type:et_code=" + driver.backend.lastCode("13800000801"));
        driver.step("tap:tv_confirm");
        wait(600);
        assertNull(driver.backend.users.byPhone("13800000801"));
        assertEquals("LoginActivity", screen());
    }
}
