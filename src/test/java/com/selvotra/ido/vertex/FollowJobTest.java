package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvotra.mind.module.vertex.follow.management.view.PelbeTixManagementActivity;

import org.junit.Test;

import vertex.follow.management.listener.DragTouchCallback;

/** Jobs: see the followed vertices of a project (project detail, star), put them in another order, follow and unfollow one from its menu. */
public class FollowJobTest extends VertexJobBase {

    @Test
    public void followedVertexIsListed() throws Exception {
        followedOnBackend("13900001101", "Grove", "pears");
        signIn("13900001101");

        openProject("Grove");
        driver.step("tap:toolbar_star_icon");
        waitUntil(() -> shows("pears"));
        assertEquals(tree(), "PelbeTixDisplayActivity", screen());
        assertNotNull(tree(), driver.find("pears"));
    }

    /** The follow header's sort icon of the main screen opens the management page with the follow list; the tab takes the saved order. */
    @Test
    public void managementSavesTheNewOrder() throws Exception {
        String token = token("13900001102");
        String projectId = project(token, "Copse");
        String apples = vertex(token, projectId, "apples");
        String plums = vertex(token, projectId, "plums");
        post("api/vertex_follow/v1/add", token, new JSONObject().fluentPut("org", projectId)
                .fluentPut("vertexIds", new JSONArray().fluentAdd(apples).fluentAdd(plums)));
        post("api/vertex_follow/v1/sort", token, new JSONObject().fluentPut("vertexIds", new JSONArray().fluentAdd(apples).fluentAdd(plums)));
        signIn("13900001102");
        driver.step("tap:Follows");
        assertTrue(tree(), waitUntil(() -> shows("plums")));
        driver.step("tap:item_main_follow_header_sort_icon");
        assertTrue(tree(), waitUntil(() -> "PelbeTixManagementActivity".equals(screen()) && shows("plums")));

        // a long press and drag of plums over apples, as the list's item touch helper reports it
        layout();
        RecyclerView list = (RecyclerView) driver.find("vertex_list");
        new DragTouchCallback((PelbeTixManagementActivity) driver.current())
                .onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        driver.step("tap:tv_complete");
        waitUntil(() -> "plums".equals(firstFollowed(token, projectId)));

        assertEquals("plums", firstFollowed(token, projectId));
        // the Follows tab takes the new order at once
        assertTrue(tree(), waitUntil(() -> shows("apples") && tree().indexOf("plums") < tree().indexOf("apples")));
    }

    /** The follow item of the bottom menu of a vertex's detail page (its more icon) follows the vertex. */
    @Test
    public void followFromTheVertexMenu() throws Exception {
        String token = token("13900001103");
        String projectId = project(token, "Orchard");
        String quinces = vertex(token, projectId, "quinces");
        edge(token, projectId, "basket", quinces);
        openDetail("13900001103", "Orchard", "quinces");

        driver.step("tap:toolbar_more_icon");
        waitUntil(() -> shows("Follow"));
        // the menu item's icon takes the tap
        click(((android.view.View) driver.find("Follow").getParent()).findViewById(id("item_bottom_menu_operation_icon")));
        waitUntil(() -> followed(token, projectId).contains(quinces));

        assertTrue(tree(), followed(token, projectId).contains(quinces));
    }

    /** The unfollow item of the same menu (it reads Unfollow for a followed vertex) removes the follow. */
    @Test
    public void unfollowFromTheVertexMenu() throws Exception {
        String[] ids = followedOnBackend("13900001104", "Meadow", "medlars");
        edge(ids[0], ids[1], "basket", ids[2]);
        openDetail("13900001104", "Meadow", "medlars");

        driver.step("tap:toolbar_more_icon");
        assertTrue(tree(), waitUntil(() -> shows("Unfollow")));
        click(((android.view.View) driver.find("Unfollow").getParent()).findViewById(id("item_bottom_menu_operation_icon")));
        waitUntil(() -> !followed(ids[0], ids[1]).contains(ids[2]));

        assertFalse(tree(), followed(ids[0], ids[1]).contains(ids[2]));
    }

    /**
     * Vertices followed from their popup menu (a finger held on the name) show on the project's follow
     * list and the Follows tab without a refresh; the popup then offers Unfollow, which takes one off both.
     */
    @Test
    public void followedFromThePopupShowAtOnce() throws Exception {
        String token = token("13900001105");
        String projectId = project(token, "Spinney");
        edge(token, projectId, "basket", vertex(token, projectId, "sloes"), vertex(token, projectId, "haws"));
        openEdges("13900001105", "Spinney");
        driver.step("hold:sloes");
        popupItem(driver, "Follow");
        driver.step("hold:haws");
        popupItem(driver, "Follow");
        assertTrue(waitUntil(() -> JSONArray.parseArray(followed(token, projectId)).size() == 2));
        assertFollowsShowOnly("sloes", "haws");

        driver.step("tap:Projects");
        openProject("Spinney");
        driver.step("tap:iv_chain_container");
        driver.step("hold:sloes");
        popupItem(driver, "Unfollow");
        assertTrue(waitUntil(() -> JSONArray.parseArray(followed(token, projectId)).size() == 1));
        assertFollowsShowOnly("haws");
    }

    /** On the project's follow list, a name longer than 60 characters typed to add under a followed vertex is refused and stays in the field. */
    @Test
    public void tooLongNameStaysInTheFollowListField() throws Exception {
        String token = token("13900001106");
        String projectId = project(token, "Hedgerow");
        String basket = edge(token, projectId, "basket", vertex(token, projectId, "cobnuts"));
        post("api/vertex_follow/v1/add", token, new JSONObject().fluentPut("org", projectId)
                .fluentPut("vertexIds", new JSONArray().fluentAdd(basket)));
        signIn("13900001106");
        openProject("Hedgerow");
        driver.step("tap:toolbar_star_icon");
        assertTrue(tree(), waitUntil(() -> "PelbeTixDisplayActivity".equals(screen()) && shows("basket")));
        layout();
        String longName = new String(new char[61]).replace('\0', 'n');

        driver.step("row:vertex_follow_list=0/item_main_edge_valid_search_result_add_icon");
        driver.step("type:et_keyword=" + longName);
        driver.step("done:et_keyword");
        wait(1000);

        assertEquals(tree(), longName, ((android.widget.EditText) driver.find("et_keyword")).getText().toString());
        assertEquals(1, vertexOnBackend(token, basket).getJSONArray("children").size());
    }

    /** From the edges page, the project's follow list (toolbar star), then the main screen's Follows tab show these of sloes and haws. */
    private void assertFollowsShowOnly(String... names) throws Exception {
        java.util.List<String> listed = java.util.Arrays.asList(names);
        java.util.function.BooleanSupplier showsThem = () -> shows("sloes") == listed.contains("sloes") && shows("haws") == listed.contains("haws");
        driver.step("back");
        driver.step("tap:toolbar_star_icon");
        assertTrue(tree(), waitUntil(() -> "PelbeTixDisplayActivity".equals(screen()) && showsThem.getAsBoolean()));
        driver.step("back");
        driver.step("back");
        driver.step("tap:Follows");
        assertTrue(tree(), waitUntil(showsThem));
    }

    /** A project with one vertex the person of the phone follows, made on the backend: token, project, vertex. */
    private String[] followedOnBackend(String phone, String projectName, String vertexName) throws Exception {
        String token = token(phone);
        String projectId = project(token, projectName);
        String vertexId = vertex(token, projectId, vertexName);
        post("api/vertex_follow/v1/add", token, new JSONObject().fluentPut("org", projectId)
                .fluentPut("vertexIds", new JSONArray().fluentAdd(vertexId)));
        return new String[] {token, projectId, vertexId};
    }

    /** The vertex ids of the person's follow list in the org, as the backend holds it. */
    private String followed(String token, String org) {
        try {
            return post("api/vertex_follow/v1/listPelbeTix", token, new JSONObject().fluentPut("org", org))
                    .getJSONObject("data").getJSONArray("list").toJSONString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The name of the first vertex of the person's follow list in the org, in the backend's order. */
    private String firstFollowed(String token, String org) {
        try {
            JSONArray list = post("api/vertex_follow/v1/listPelbeTix", token, new JSONObject().fluentPut("org", org))
                    .getJSONObject("data").getJSONArray("list");
            return vertexOnBackend(token, list.getJSONObject(0).getString("vertexId")).getString("name");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
