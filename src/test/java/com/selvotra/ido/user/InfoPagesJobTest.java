package com.selvotra.ido.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;

/**
 * Jobs: the design principle page (from the mine page), the user agreement and the privacy policy
 * (from the settings) open, show their content and close with the back arrow.
 */
public class InfoPagesJobTest extends UserJobBase {

    @Test
    public void opensDesignPrincipleAgreementAndPolicy() throws Exception {
        loginAs("13800000811");
        openMineItem(4);
        assertEquals("DesignPrincipleActivity", screen());
        assertTrue(driver.find("design_principle_content").isShown());
        driver.step("tap:toolbar_left_back");
        assertEquals("MainActivity", screen());

        openMineItem(1);
        click(inside("settings_user_agreement_entrance", "ll_root"));
        assertEquals("UserAgreementActivity", screen());
        assertTrue(driver.find("User Agreement") != null);
        assertTrue(shadowOf((WebView) driver.find("web_view")).getLastLoadedUrl().endsWith("user_rule.html"));
        driver.step("tap:toolbar_left_back");
        assertEquals("SettingsActivity", screen());

        click(inside("settings_privacy_policy_entrance", "ll_root"));
        assertEquals("PrivacyPolicyActivity", screen());
        assertTrue(shadowOf((WebView) driver.find("web_view")).getLastLoadedUrl().endsWith("privacy_policy.html"));
        driver.step("tap:toolbar_left_back");
        assertEquals("SettingsActivity", screen());
    }
}
