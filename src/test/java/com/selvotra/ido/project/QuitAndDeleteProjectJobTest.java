package com.selvotra.ido.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import backend.Users;

/** Job: quit a project someone else owns, and delete one's own project. */
public class QuitAndDeleteProjectJobTest extends ProjectJobBase {

    @Test
    public void quitsAndDeletes() throws Exception {
        contacts("13900000701", "13900000702");
        Users.User me = driver.backend.users.byPhone("13900000701");
        project(otherUser("13900000702"), "Hill", me.uid);
        project(otherUser("13900000701"), "Valley");
        loginAs("13900000701");

        tapText("Hill");
        driver.step("tap:toolbar_more_icon");
        assertEquals("ProjectInfoActivity", screen());
        driver.step("tap:tv_exit_project");
        wait(500);
        confirmDialog();
        wait(1000);
        assertNull(groupNamed("13900000701", "Hill"));

        while (!"MainActivity".equals(screen())) {
            driver.step("back");
        }
        // the project left is gone from the list
        assertNull(driver.find("Hill"));
        tapText("Valley");
        driver.step("tap:toolbar_more_icon");
        driver.step("tap:tv_exit_project");
        wait(500);
        confirmDialog();
        wait(1000);
        assertNull(groupNamed("13900000701", "Valley"));
        while (!"MainActivity".equals(screen())) {
            driver.step("back");
        }
        assertNull(driver.find("Valley"));
    }
}
