package com.selvotra.ido.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.ido.AppDriver;

import org.junit.Test;

/** The checks the user jobs rest on: names, unknown users and the version comparison. */
public class UserRulesTest extends UserJobBase {

    @Test
    public void nicknameMustBeFilledAndPlain() throws Exception {
        loginAs("13800000901");
        String before = driver.backend.users.byPhone("13800000901").name;
        driver.step("tap:mine_header_container");
        click(inside("personal_username_entrance", "ll_root"));

        driver.step("type:et_username=   ");
        assertFalse(driver.find("tv_complete").isEnabled());

        driver.step("type:et_username=Al@ce");
        assertTrue(driver.find("tv_complete").isEnabled());
        driver.step("tap:tv_complete");
        wait(600);
        assertEquals("Please enter a valid name", AppDriver.toast());
        assertEquals("PersonalInfoUsernameActivity", screen());
        assertEquals(before, driver.backend.users.byPhone("13800000901").name);
    }

    @Test
    public void unknownIdFindsNobody() throws Exception {
        loginAs("13800000902");
        driver.step("tap:mine_address_book_entrance");
        driver.step("tap:toolbar_right_icon");
        driver.step("type:et_keyword=999999999");
        ((TextView) driver.find("et_keyword")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        wait(600);
        View empty = driver.find("No user found");
        assertTrue(empty != null && empty.isShown());
        assertEquals(0, rows("address_book_find_result_list"));
    }

    @Test
    public void sameOrOlderVersionIsNoUpdate() throws Exception {
        driver.backend.configs.publish("0.0.1", "0.0.1", false, "Old");
        loginAs("13800000903");
        openMineItem(3);
        assertEquals("AboutActivity", screen());
        assertEquals("You have the latest version", text("check_for_update_desc"));
        assertFalse(driver.find("check_for_update_version_new_icon").isShown());
    }
}
