package com.selvotra.ido.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job: pulling the project list down reloads the lists from the server; the vertices of the
 * projects come as an increment over the stored ones.
 */
public class MainRefreshJobTest extends MainJobSupport {

    @Test
    public void pullReloadsProjects() throws Exception {
        String phone = "13900000702";
        String token = token(phone);
        addProject(token, "First field");
        signIn(phone);
        assertTrue(waitUntil(() -> shows("First field")));

        // a project made elsewhere (another device of the user) is not shown until a refresh
        addProject(token, "Second field");
        waitFor(500);
        assertFalse(shows("Second field"));

        pullToRefresh(driver.find("main_common_list_refresh"));
        assertTrue("the refresh loads the new project", waitUntil(() -> shows("Second field")));
        assertTrue(shows("First field"));
    }

    @Test
    public void pullSyncsNewVerticesOverTheStoredOnes() throws Exception {
        String phone = "13900000709";
        String token = token(phone);
        String project = addProject(token, "Meadow");
        follow(token, addVertex(token, project, "Clover"));
        signIn(phone);
        driver.step("tap:Follows");
        assertTrue("the followed vertex after login", waitUntil(() -> shows("Clover")));

        // a vertex followed elsewhere arrives with the next refresh; the one synced before stays
        follow(token, addVertex(token, project, "Daisies"));
        driver.step("tap:Projects");
        pullToRefresh(driver.find("main_common_list_refresh"));
        driver.step("tap:Follows");
        assertTrue("the new followed vertex", waitUntil(() -> shows("Daisies")));
        assertTrue(shows("Clover"));
    }
}
