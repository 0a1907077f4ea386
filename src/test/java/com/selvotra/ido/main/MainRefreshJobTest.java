package com.selvotra.ido.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job: pulling the project list down reloads the lists from the server. */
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
}
