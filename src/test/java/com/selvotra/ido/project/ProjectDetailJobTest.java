package com.selvotra.ido.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job: open a project's detail and see its vertex lists by category. */
public class ProjectDetailJobTest extends ProjectJobBase {

    @Test
    public void showsCategoryLists() throws Exception {
        project(otherUser("13900000301"), "Meadow");
        loginAs("13900000301");

        tapText("Meadow");
        wait(500);
        assertEquals("ProjectDetailActivity", screen());
        assertNotNull(driver.find("Daily"));
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) driver.find("edge_valid_display_viewpager");
        assertTrue(pager.getAdapter().getCount() >= 1);
        assertNotNull(driver.find("edge_valid_display_list"));
    }
}
