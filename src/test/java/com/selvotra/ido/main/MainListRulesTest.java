package com.selvotra.ido.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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

    /**
     * A project row opens on a tap; its Pin and Mute stay beside it, out of sight, until it is
     * swiped left, and its Pin then pins it.
     */
    @Test
    public void rowOpensOnTapAndShowsMenuOnSwipe() throws Exception {
        String phone = "13900000710";
        addProject(token(phone), "Swipe field");
        signIn(phone);
        assertTrue(waitUntil(() -> shows("Swipe field")));
        layout();
        drag(projectRow(), 300, 300);
        assertTrue(waitUntil(() -> "ProjectDetailActivity".equals(screen())));
        driver.step("back");
        assertTrue(waitUntil(() -> isMain(driver.current())));

        layout();
        ViewGroup row = projectRow();
        View menu = row.findViewById(id("item_main_conversation_menu_view"));
        assertTrue("menu out of sight", menu.getLeft() - row.getScrollX() >= row.getWidth());
        drag(row, 600, 100);
        assertTrue("menu in sight", menu.getRight() - row.getScrollX() <= row.getWidth());
        click(row.findViewById(id("item_main_conversation_menu_pin")));
        layout();
        assertTrue("pinned", projectRow().findViewById(id("item_main_conversation_status_icon")).isShown());
    }

    private ViewGroup projectRow() {
        return (ViewGroup) ((RecyclerView) driver.find("main_common_list")).getChildAt(0);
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
