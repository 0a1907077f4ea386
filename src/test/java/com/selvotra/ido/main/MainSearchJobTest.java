package com.selvotra.ido.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

/**
 * Job: the search of the main screen finds the user's projects (groups) by keyword; the keyword
 * and its results stay when the user comes back from a result; an empty keyword empties the
 * results (neither list nor empty view shows).
 */
public class MainSearchJobTest extends MainJobSupport {

    @Test
    public void findsProjectsAndKeepsKeyword() throws Exception {
        String phone = "13900000705";
        addProject(token(phone), "Garden plans");

        signIn(phone);
        driver.step("tap:main_search_icon");
        assertEquals("MainSearchActivity", screen());

        driver.step("type:et_search_keyword=Garden");
        assertTrue("the project", waitUntil(() -> shows("Garden plans")));

        // a result opens; coming back, the keyword and its results are still there
        tapText("Garden plans");
        waitFor(1000);
        for (int i = 0; i < 3 && "ProjectDetailActivity".equals(screen()); i++) {
            driver.step("back");
            waitFor(500);
        }
        assertEquals("MainSearchActivity", screen());
        assertEquals("Garden", ((EditText) driver.find("et_search_keyword")).getText().toString());
        assertTrue(shows("Garden plans"));

        driver.step("type:et_search_keyword=");
        waitFor(1000);
        assertFalse(shows("Garden plans"));
        assertFalse(driver.find("main_search_result_list_refresh").isShown());
    }
}
