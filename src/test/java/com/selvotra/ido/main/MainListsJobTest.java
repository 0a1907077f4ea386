package com.selvotra.ido.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job: after login the main screen shows the user's projects, message categories and the follow page. */
public class MainListsJobTest extends MainJobSupport {

    @Test
    public void showsProjectsMessagesAndFollows() throws Exception {
        String phone = "13900000701";
        String token = token(phone);
        addProject(token, "Garden plans");
        String child = addVertex(token, null, "Tomatoes");
        String vertex = addVertex(token, null, "Vegetables", child);
        follow(token, vertex);

        signIn(phone);
        assertEquals("MainActivity", screen());
        assertTrue("the project from the server", waitUntil(() -> shows("Garden plans")));

        driver.step("tap:Messages");
        assertTrue(shows("Received"));
        assertTrue(shows("Sent"));

        driver.step("tap:Follows");
        assertEquals("Follows", ((android.widget.TextView) driver.find("Follows")).getText().toString());
    }
}
