package com.selvotra.ido.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** Rules of the main lists and their search. */
public class MainListRulesTest extends MainJobSupport {

    /** A refresh replaces the rows: a project deleted on the server leaves the list. */
    @Test
    public void refreshDropsDeletedProject() throws Exception {
        String phone = "13900000707";
        String token = token(phone);
        addProject(token, "Kept field");
        String gone = addProject(token, "Gone field");
        signIn(phone);
        assertTrue(waitUntil(() -> shows("Gone field")));

        post(token, "api/group/v1/deleteProject", new JSONObject().fluentPut("id", gone));
        pullToRefresh(driver.find("main_common_list_refresh"));
        assertTrue("the deleted project leaves", waitUntil(() -> !shows("Gone field")));
        assertTrue(shows("Kept field"));
    }

    /** A keyword that matches no project shows none of the user's projects. */
    @Test
    public void searchWithoutMatchShowsNoProject() throws Exception {
        String phone = "13900000708";
        addProject(token(phone), "Orchard");
        signIn(phone);
        driver.step("tap:main_search_icon");
        driver.step("type:et_search_keyword=Vineyard");
        waitFor(2000);
        assertFalse(shows("Orchard"));
    }
}
