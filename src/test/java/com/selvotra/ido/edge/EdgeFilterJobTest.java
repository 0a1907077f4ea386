package com.selvotra.ido.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvotra.ido.vertex.VertexJobBase;

import org.junit.Test;

/**
 * Job: a percent group command ("%trees") filters the edges of its space by name: a finger on the
 * command where the project's edges show it.
 */
public class EdgeFilterJobTest extends EdgeJobBase {

    @Test
    public void filtersRelationsByPercentGroup() throws Exception {
        String phone = "13900001181";
        String token = token(phone);
        String org = addProject(token, "Grove");
        vertex(token, org, "Apple trees", vertex(token, org, "Fuji"));
        vertex(token, org, "Pear trees", vertex(token, org, "Conference"));
        vertex(token, org, "Roses", vertex(token, org, "Red"));
        openTreesFilter(phone, token, org, "Grove");

        assertEquals("%trees", ((TextView) driver.find("tv_title")).getText().toString());
        assertTrue(waitUntil(() -> shows("Apple trees")));
        assertTrue(shows("Pear trees"));
        assertFalse(shows("Roses"));
    }

    @Test
    public void showsContactsMatchingAnAtKeyword() throws Exception {
        String phone = "13900001183";
        String friend = "13900001184";
        String token = token(phone);
        post(token(friend), "api/user/v1/update", new JSONObject().fluentPut("name", "Hazel"));
        makeContacts(phone, friend);
        String org = post(token, "api/group/v1/addProject", new JSONObject().fluentPut("name", "Orchard")
                .fluentPut("memberIds", new JSONArray().fluentAdd(uid(friend))))
                .getJSONObject("data").getJSONObject("entity").getString("id");
        vertex(token, org, "Apple trees", vertex(token, org, "Fuji"));
        openTreesFilter(phone, token, org, "Orchard");
        assertTrue(waitUntil(() -> shows("Apple trees")));

        // an @ keyword looks the contacts up: the matching contact is listed
        type("et_keyword", "@Haz");
        assertTrue(waitUntil(() -> shows("Hazel")));
    }

    /** Adds the group command %trees (as the app makes a name that starts with %) under Filters, then opens its filter page from the project. */
    private void openTreesFilter(String phone, String token, String org, String project) throws Exception {
        String cmd = post(token, "api/vertex/v1/addVertex", new JSONObject().fluentPut("org", org).fluentPut("name", "%trees")
                .fluentPut("typ", app.vertex.cache.VertexHelper.TYPE_GROUP_CMD)).getJSONObject("data").getJSONObject("entity").getString("id");
        vertex(token, org, "Filters", cmd);

        openProject(phone, project);
        click("iv_chain_container");
        assertTrue(waitUntil(() -> shows("%trees")));
        driver.step("word:%trees");
        assertTrue(waitUntil(() -> "EdgeFilterDisplayActivity".equals(screen())));
    }
}
