package com.selvotra.ido.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** Job: the edges of one contact (made by or shared with them), opened from the contact in the main search. */
public class EdgeUserDisplayJobTest extends EdgeJobBase {

    @Test
    public void showsTheContactsEdges() throws Exception {
        String phone = "13900001141";
        String friend = "13900001142";
        String token = token(phone);
        String friendToken = token(friend);
        post(friendToken, "api/user/v1/update", new JSONObject().fluentPut("name", "Hazel"));
        makeContacts(phone, friend);
        // a project of the user with the contact as member: the contact's vertex there is shared
        String org = post(token, "api/group/v1/addProject", new JSONObject().fluentPut("name", "Kitchen")
                .fluentPut("memberIds", new JSONArray().fluentAdd(uid(friend))))
                .getJSONObject("data").getJSONObject("entity").getString("id");
        vertex(friendToken, org, "Recipe", vertex(friendToken, org, "Salt"));
        vertex(token, org, "Diary", vertex(token, org, "Monday"));

        signIn(phone);
        driver.step("tap:main_search_icon");
        driver.step("type:et_search_keyword=Hazel");
        // the contact's row of the results (the keyword field shows the name too)
        assertTrue(waitUntil(() -> driver.find("item_main_address_book_container") != null));
        click("item_main_address_book_container");
        assertTrue(waitUntil(() -> "EdgeUserDisplayActivity".equals(screen())));

        assertTrue("the contact's edge", waitUntil(() -> shows("Recipe")));
        assertFalse("the user's own edge", shows("Diary"));
        assertEquals("EdgeUserDisplayActivity", screen());
    }
}
