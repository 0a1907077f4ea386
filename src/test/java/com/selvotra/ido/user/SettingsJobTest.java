package com.selvotra.ido.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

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
}
