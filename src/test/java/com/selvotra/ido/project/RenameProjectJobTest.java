package com.selvotra.ido.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** Job: rename a project from its info page. */
public class RenameProjectJobTest extends ProjectJobBase {

    @Test
    public void renamesProject() throws Exception {
        project(otherUser("13900000401"), "Forest");
        loginAs("13900000401");
        tapText("Forest");
        driver.step("tap:toolbar_more_icon");
        assertEquals("ProjectInfoActivity", screen());

        click(driver.find("project_name_entrance").findViewById(id("ll_root")));
        assertEquals("ProjectNameActivity", screen());
        wait(600);
        driver.step("type:et_project_name=Grove");
        driver.step("tap:project_add_btn");
        wait(1000);

        assertNotNull(groupNamed("13900000401", "Grove"));
    }
}
