package com.selvotra.ido.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: a newer version published on the server offers the update (the APK downloads from the
 * server and opens for install); a forced one cannot be dismissed.
 */
public class UpdateJobTest extends BackgroundJobBase {

    @Test
    public void newerVersionDownloads() throws Exception {
        driver.startBackend();
        driver.backend.configs.publish("98.0.0", "1.0.0", false, "Faster sync");
        loginAs("13800001701");
        wait(600);
        openMineItem(2);
        wait(600);
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), "UpdateAppActivity", screen());
        assertEquals(View.VISIBLE, driver.find("btn_update_cancel").getVisibility());
        assertEquals("Faster sync", text("upgrade_action_content"));

        driver.step("tap:btn_update_sure");
        // the APK comes from the server on a worker thread, then the installer is asked to open it
        Intent[] install = {null};
        assertTrue(await(15000, () -> {
            for (Intent next : driver.external) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    install[0] = next;
                }
            }
            return install[0] != null;
        }));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        assertTrue(apk.isFile() && apk.length() > 0);
        wait(100);
        assertEquals(View.VISIBLE, driver.find("upgrade_action_container").getVisibility());
    }

    @Test
    public void forcedVersionBlocks() throws Exception {
        driver.startBackend();
        // this app's version is below the published minimum: the update is forced
        driver.backend.configs.publish("99.0.0", "99.0.0", false, "Required");
        loginAs("13800001801");
        wait(600);
        openMineItem(2);
        wait(600);
        assertEquals("UpdateAppActivity", screen());
        assertTrue(driver.find("btn_update_cancel") == null
                || driver.find("btn_update_cancel").getVisibility() != View.VISIBLE);
        driver.step("back");
        assertEquals("UpdateAppActivity", screen());
    }
}
