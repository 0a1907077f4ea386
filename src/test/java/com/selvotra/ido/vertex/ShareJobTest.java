package com.selvotra.ido.vertex;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import backend.Users;

/**
 * Jobs: share a vertex with a contact (its edges' row, the more icon, Share: the contact gets it, the
 * row's menu its access row), stop sharing it, and take one person off it (the more icon's access
 * row, then the people it is shared with).
 */
public class ShareJobTest extends VertexJobBase {

    @Test
    public void shareGivesTheVertexToTheChosenContact() throws Exception {
        contacts("13900001411", "13900001412");
        Users.User other = driver.backend.users.byPhone("13900001412");
        String myToken = token("13900001411");
        String projectId = project(myToken, "Orchard");
        String plums = edge(myToken, projectId, "plums", vertex(myToken, projectId, "stones"));
        openEdges("13900001411", "Orchard");

        moreOf("plums");
        menuItem(driver, "Share");
        assertTrue(tree(), waitUntil(() -> "VertexShareActivity".equals(screen()) && shows(other.name)));
        tapText(other.name);
        driver.step("tap:tv_share");
        waitUntil(() -> donees(myToken, plums).contains(other.uid));

        assertTrue(tree(), donees(myToken, plums).contains(other.uid));
        // the contact, no member of the project, gets it with the notes shared with them
        JSONObject shared = post("api/vertex/v1/incrementForeignData", token("13900001412"), new JSONObject().fluentPut("version", 0));
        assertTrue(shared.toJSONString(), shared.getJSONObject("data").getJSONObject("entity").getJSONArray("updated").toJSONString().contains("\"plums\""));
        // the row heard its donees: its menu offers the people it is shared with
        assertTrue(tree(), waitUntil(() -> "EvtaTiaDisplayActivity".equals(screen())));
        moreOf("plums");
        assertTrue(tree(), driver.find("bottom_menu_operation_access_container").isShown());
    }

    @Test
    public void stopSharingTakesTheVertexBack() throws Exception {
        String myToken = token("13900001421");
        String figs = openSharedVertex("13900001421", "13900001422", "figs");
        assertTrue(tree(), waitUntil(() -> shows("Stop sharing")));
        driver.step("tap:tv_share_stop");
        confirmDialog();
        waitUntil(() -> donees(myToken, figs).isEmpty());

        assertTrue(tree(), donees(myToken, figs).isEmpty());
    }

    /** The management page takes the chosen person off, closes, and the people left are listed. */
    @Test
    public void managementRemovesAChosenDonee() throws Exception {
        String myToken = token("13900001431");
        String pears = openSharedVertex("13900001431", "13900001432", "pears");
        Users.User other = driver.backend.users.byPhone("13900001432");
        assertTrue(tree(), waitUntil(() -> shows("Remove")));
        click(((android.view.View) driver.find("Remove").getParent()).findViewById(id("iv_operation_icon")));
        assertTrue(tree(), waitUntil(() -> "VertexShareManagementActivity".equals(screen()) && shows(other.name)));
        tapText(other.name);
        driver.step("tap:tv_confirm");
        confirmDialog();
        waitUntil(() -> donees(myToken, pears).isEmpty());

        assertTrue(tree(), donees(myToken, pears).isEmpty());
        assertTrue(tree(), waitUntil(() -> "VertexShareAuthorizationActivity".equals(screen()) && !shows(other.name)));
    }

    /**
     * A vertex with a child in a project of the first person, shared with the other (contacts) on the
     * backend; then from the main screen to its edges, the row's more icon and the menu's access row
     * (the people it is shared with). The vertex id.
     */
    private String openSharedVertex(String phone, String otherPhone, String name) throws Exception {
        contacts(phone, otherPhone);
        Users.User other = driver.backend.users.byPhone(otherPhone);
        String myToken = token(phone);
        String projectId = project(myToken, "Grove");
        String id = edge(myToken, projectId, name, vertex(myToken, projectId, "leaves"));
        post("api/vertex_share/v1/add", myToken, new JSONObject().fluentPut("org", projectId)
                .fluentPut("vertexIds", new JSONArray().fluentAdd(id)).fluentPut("donees", new JSONArray().fluentAdd(other.uid)));
        openEdges(phone, "Grove");

        moreOf(name);
        click(driver.find("bottom_menu_operation_access_container").findViewById(id("ll_root")));
        assertTrue(tree(), waitUntil(() -> "VertexShareAuthorizationActivity".equals(screen())));
        return id;
    }

    /** Two people who are each other's contacts (the second asked, the first confirmed); the first. */
    private Users.User contacts(String phone, String otherPhone) throws Exception {
        String myToken = token(phone);
        String otherToken = token(otherPhone);
        Users.User me = driver.backend.users.byPhone(phone);
        post("api/addressbook/v1/add", otherToken, new JSONObject().fluentPut("uid", me.uid));
        for (JSONObject n : driver.backend.notifications.of(me)) {
            if ("ADDRESS_REQUEST".equals(n.getString("type")) && "NONE".equals(n.getString("ack"))) {
                post("api/notify/v1/ack", myToken, new JSONObject().fluentPut("pushId", n.getString("id")).fluentPut("ack", "CONFIRM"));
            }
        }
        return me;
    }

    /** The donees of the vertex as the backend holds them. */
    private java.util.List<Object> donees(String token, String id) {
        try {
            JSONArray donees = vertexOnBackend(token, id).getJSONArray("donees");
            return donees == null ? java.util.List.of() : donees;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
