package com.selvotra.ido.vertex;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import org.junit.Test;

import backend.Users;

/**
 * Jobs: share a vertex with a contact, and stop sharing it. The share pages hand the person's choice
 * to the home screen, which sends it; the app opens them only from the home screen's menus, so the
 * home screen is opened (its route) and the pages through their routes.
 */
public class ShareJobTest extends VertexJobBase {

    @Test
    public void shareGivesTheVertexToTheChosenContact() throws Exception {
        Users.User me = contacts("13900001411", "13900001412");
        Users.User other = driver.backend.users.byPhone("13900001412");
        String myToken = token("13900001411");
        String plums = vertex(myToken, me.uid, "plums");
        openHome("13900001411");

        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/share")
                .withSerializable("data_vertex_wrapper_entity", own(me, plums, "plums"))
                .navigation(driver.current());
        driver.settle();
        assertTrue(tree(), waitUntil(() -> shows(other.name)));
        tapText(other.name);
        driver.step("tap:tv_share");
        waitUntil(() -> donees(myToken, plums).contains(other.uid));

        assertTrue(tree(), donees(myToken, plums).contains(other.uid));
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
    }

    /**
     * A vertex of the first person's own space shared with the other (contacts), the home screen open,
     * then the vertex's authorization page; the vertex id.
     */
    private String openSharedVertex(String phone, String otherPhone, String name) throws Exception {
        Users.User me = contacts(phone, otherPhone);
        Users.User other = driver.backend.users.byPhone(otherPhone);
        String myToken = token(phone);
        String id = vertex(myToken, me.uid, name);
        post("api/vertex_share/v1/add", myToken, new JSONObject().fluentPut("org", me.uid)
                .fluentPut("vertexIds", new JSONArray().fluentAdd(id)).fluentPut("donees", new JSONArray().fluentAdd(other.uid)));
        openHome(phone);

        VertexWrapperEntity entity = own(me, id, name);
        entity.donees = new java.util.ArrayList<>(java.util.List.of(other.uid));
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/share/authorization")
                .withSerializable("data_vertex_wrapper_entity", entity)
                .withString("data_org", me.uid)
                .navigation(driver.current());
        driver.settle();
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

    /** Signs in and opens the home screen, which sends the share pages' choices. */
    private void openHome(String phone) throws Exception {
        signIn(phone);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/home/root").navigation(driver.current());
        assertTrue(tree(), waitUntil(() -> "HomeActivity".equals(screen())));
        wait(1500);
    }

    private VertexWrapperEntity own(Users.User me, String id, String name) {
        return wrapper(id, me.uid, me.uid, name);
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
