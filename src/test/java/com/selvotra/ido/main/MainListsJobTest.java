package com.selvotra.ido.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job: after login the main screen shows the user's projects, message categories and, once the
 * vertices of the projects are synced into the local store, the followed vertices.
 */
public class MainListsJobTest extends MainJobSupport {

    @Test
    public void showsProjectsMessagesAndFollows() throws Exception {
        String phone = "13900000701";
        String token = token(phone);
        String project = addProject(token, "Garden plans");
        String child = addVertex(token, project, "Tomatoes");
        String vertex = addVertex(token, project, "Vegetables", child);
        follow(token, vertex);

        signIn(phone);
        assertEquals("MainActivity", screen());
        assertTrue("the project from the server", waitUntil(() -> shows("Garden plans")));

        driver.step("tap:Messages");
        assertTrue(shows("Received"));
        assertTrue(shows("Sent"));

        driver.step("tap:Follows");
        assertTrue("the followed vertex of the project", waitUntil(() -> shows("Vegetables")));
    }

    /** A project made from the main screen shows in its list on the way back (the new-project event). */
    @Test
    public void showsNewProjectOnReturn() throws Exception {
        signIn("13900000708");
        driver.step("tap:main_add_project");
        assertEquals("ProjectAddActivity", screen());
        driver.step("type:et_project_name=Herbs");
        driver.step("tap:project_add_btn");
        waitFor(1000);
        for (int i = 0; i < 3 && !isMain(driver.current()); i++) {
            driver.step("back");
            waitFor(500);
        }
        assertEquals("MainActivity", screen());
        assertTrue("the new project", waitUntil(() -> shows("Herbs")));
    }
}
