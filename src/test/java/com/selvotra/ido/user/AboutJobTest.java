package com.selvotra.ido.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * Job: about checks the version against get_config; the version history lists the versions and a
 * version opens its notes.
 */
public class AboutJobTest extends UserJobBase {

    @Test
    public void checksVersion() throws Exception {
        driver.startBackend();
        driver.backend.configs.publish("99.0.0", "1.0.0", false, "Faster");
        loginAs("13800000701");
        wait(600);
        openMineItem(3);
        assertEquals("AboutActivity", screen());
        assertEquals("New version found", text("check_for_update_desc"));
        assertTrue(driver.find("check_for_update_version_new_icon").isShown());
    }

    @Test
    public void listsVersionHistory() throws Exception {
        driver.backend.configs.publish("1.0.0", "1.0.0", false, "Fixes");
        loginAs("13800000702");
        openMineItem(3);
        driver.step("tap:version_history_container");
        wait(600);
        assertEquals("VersionCenterActivity", screen());
        assertEquals("Version history", text("version_center_header_title"));
        assertEquals(true, rows("version_list") > 0);
        assertEquals("Version 1.0.0 released", textOf(row("version_list", 0).findViewById(id("app_config_item_title"))));
        // published today, shown as the day it was published
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                textOf(row("version_list", 0).findViewById(id("app_config_item_time"))));
        click(row("version_list", 0));
        assertEquals("VersionDetailActivity", screen());
        assertEquals("Fixes", text("version_content"));
    }
}
