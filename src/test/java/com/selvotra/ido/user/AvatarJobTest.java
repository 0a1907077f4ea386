package com.selvotra.ido.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job: change the avatar to a preset one; it is committed to the backend. */
public class AvatarJobTest extends UserJobBase {

    @Test
    public void changesAvatar() throws Exception {
        loginAs("13800000102");
        driver.step("tap:mine_header_container");
        driver.step("tap:tv_personal_avatar");
        assertEquals("PersonalInfoAvatarActivity", screen());

        click(row("avatar_list", 0));
        driver.step("tap:toolbar_right_title");
        wait(600);

        assertEquals("PersonalInfoActivity", screen());
        assertTrue(driver.backend.users.byPhone("13800000102").headUrl.startsWith("local/"));
    }
}
