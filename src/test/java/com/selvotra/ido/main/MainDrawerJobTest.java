package com.selvotra.ido.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;

/** Job: the manage button opens the drawer; back closes it. */
public class MainDrawerJobTest extends MainJobSupport {

    @Test
    public void manageOpensDrawer() throws Exception {
        signIn("13900000703");
        DrawerLayout drawer = (DrawerLayout) driver.find("main_drawer_layout");
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        driver.step("tap:main_manage");
        frames(600);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        driver.step("back");
        frames(600);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(isMain(driver.current()));
    }
}
