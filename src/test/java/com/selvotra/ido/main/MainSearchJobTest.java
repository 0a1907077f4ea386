package com.selvotra.ido.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import backend.Users;

import java.util.List;

import org.junit.Test;

/**
 * Job: the search of the main screen finds the user's projects (groups) by keyword, and the main
 * search box by the start of a name; the keyword and its results stay when the user comes back
 * from a result; an empty keyword empties the results (neither list nor empty view shows); once
 * the projects are synced into the local store, it finds their vertices, and it finds the user's
 * contacts.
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

    /** Typing the start of a project's name in the main search box lists that project only. */
    @Test
    public void mainBoxListsProjectByNameStart() throws Exception {
        String phone = "13900000709";
        String token = token(phone);
        addProject(token, "Lantern walk");
        addProject(token, "Harbour map");
        signIn(phone);
        assertTrue(waitUntil(() -> shows("Harbour map")));

        driver.step("type:main_search_keyword=Lant");
        waitFor(1000);
        layout();
        List<String> found = texts(driver.find("main_search_result_list"));
        assertTrue(found.contains("Lantern walk"));
        assertFalse(found.contains("Harbour map"));
    }

    @Test
    public void findsSyncedVerticesAndContacts() throws Exception {
        String phone = "13900000706";
        String token = token(phone);
        String project = addProject(token, "Orchard");
        String child = addVertex(token, project, "Williams");
        addVertex(token, project, "Pear trees", child);
        Users.User me = backend().users.byPhone(phone);
        String friendToken = token("13900000707");
        backend().users.byPhone("13900000707").name = "Pearl Chen";
        post(friendToken, "api/addressbook/v1/add", new JSONObject().fluentPut("uid", me.uid).fluentPut("verificationInfo", "Hi"));
        for (JSONObject n : backend().notifications.of(me)) {
            if ("ADDRESS_REQUEST".equals(n.getString("type"))) {
                post(token, "api/notify/v1/ack", new JSONObject().fluentPut("pushId", n.getString("id")).fluentPut("ack", "CONFIRM"));
            }
        }

        signIn(phone);
        assertTrue(waitUntil(() -> shows("Orchard")));
        waitFor(2000);
        driver.step("tap:main_search_icon");
        driver.step("type:et_search_keyword=Pear");
        assertTrue("the edge (vertex with a child) of the project", waitUntil(() -> shows("Pear trees")));
        assertTrue("the contact", waitUntil(() -> shows("Pearl Chen")));
    }
}
