package com.selvotra.ido.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job: tapping a project of the main screen opens its detail. */
public class MainOpenProjectJobTest extends MainJobSupport {

    @Test
    public void tapOpensProjectDetail() throws Exception {
        String phone = "13900000704";
        addProject(token(phone), "Orchard");
        signIn(phone);
        assertTrue(waitUntil(() -> shows("Orchard")));

        tapText("Orchard");
        assertTrue(waitUntil(() -> "ProjectDetailActivity".equals(screen())));
        assertEquals("ProjectDetailActivity", screen());
    }
}
