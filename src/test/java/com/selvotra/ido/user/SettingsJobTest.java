package com.selvotra.ido.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: settings change the font size and clear the cache. */
public class SettingsJobTest extends UserJobBase {

    @Test
    public void changesFontSizeAndClearsCache() throws Exception {
        loginAs("13800000601");
        openMineItem(1);
        assertEquals("SettingsActivity", screen());

        click(inside("settings_font_settings_entrance", "ll_root"));
        assertEquals("SettingsFontSettingsActivity", screen());
        float before = ((TextView) driver.find("home_font_example_desc")).getTextSize();
        click(row("font_spec_list", 2));
        click(row("font_spec_list", 0));
        assertNotEquals(before, ((TextView) driver.find("home_font_example_desc")).getTextSize(), 0.01f);
        driver.step("back");

        click(inside("settings_clear_cache_entrance", "ll_root"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(id("btn_clear_cache_confirm")));
        wait(300);
        assertEquals("Cache cleared", com.selvotra.ido.AppDriver.toast());
    }

    /** Job: log out from the settings; the login page shows, and another number signs in to its own main screen. */
    @Test
    public void logsOutAndSignsInAsAnother() throws Exception {
        post("api/group/v1/addProject", otherUser("13800000610"), "{\"name\":\"Pinewood\"}");
        post("api/group/v1/addProject", otherUser("13800000611"), "{\"name\":\"Orchard\"}");
        loginAs("13800000610");
        assertTrue(dump(root(driver.current())).contains("Pinewood"));
        openMineItem(1);
        driver.step("tap:btn_logout");
        driver.step("tap:btn_logout_confirm");
        wait(1500);
        assertEquals("LoginActivity", screen());

        for (String step : new String[] {"tap:privacy_policy_check_icon", "tap:mobile_login_entrance", "type:et_mobile_num=13800000611",
                "tap:mobile_login_next", "wait:500", "sms:et_code=13800000611"}) {
            driver.step(step);
        }
        wait(1500);
        assertEquals("MainActivity", screen());
        assertEquals(driver.backend.users.byPhone("13800000611").name, text("tv_mine_name"));
        String shown = dump(root(driver.current()));
        assertTrue(shown.contains("Orchard") && !shown.contains("Pinewood"));
    }
}
