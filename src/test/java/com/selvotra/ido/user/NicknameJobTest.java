package com.selvotra.ido.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import backend.Users;

/** Job: change the nickname and see it on the profile; an empty nickname cannot be sent. */
public class NicknameJobTest extends UserJobBase {

    @Test
    public void changesNickname() throws Exception {
        Users.User me = loginAs("13800000101");
        driver.step("tap:mine_header_container");
        assertEquals("PersonalInfoActivity", screen());

        click(inside("personal_username_entrance", "ll_root"));
        assertEquals("PersonalInfoUsernameActivity", screen());
        driver.step("type:et_username=");
        assertFalse(driver.find("tv_complete").isEnabled());
        driver.step("type:et_username=Alice");
        driver.step("tap:tv_complete");
        wait(600);

        assertEquals("PersonalInfoActivity", screen());
        assertEquals("Alice", driver.backend.users.byPhone("13800000101").name);
        assertEquals("Alice", textOf(inside("personal_username_entrance", "tv_text_content")));
    }
}
