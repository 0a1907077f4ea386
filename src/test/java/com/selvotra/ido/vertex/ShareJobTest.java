package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import org.junit.Test;

import backend.Users;

/**
 * Job: share a vertex with contacts; the share page lists the person's contacts to pick from.
 * The app opens this page only from the home screen's bottom menu, which no screen of the main
 * flow shows, so it is opened through its route after the project was opened.
 */
public class ShareJobTest extends VertexJobBase {

    @Test
    public void sharePageListsContacts() throws Exception {
        String myToken = token("13900001401");
        String otherToken = token("13900001402");
        Users.User me = driver.backend.users.byPhone("13900001401");
        Users.User other = driver.backend.users.byPhone("13900001402");
        post("api/addressbook/v1/add", otherToken, new JSONObject().fluentPut("uid", me.uid));
        for (JSONObject n : driver.backend.notifications.of(me)) {
            if ("ADDRESS_REQUEST".equals(n.getString("type")) && "NONE".equals(n.getString("ack"))) {
                post("api/notify/v1/ack", myToken, new JSONObject().fluentPut("pushId", n.getString("id")).fluentPut("ack", "CONFIRM"));
            }
        }
        String projectId = project(myToken, "Meadow");
        String hay = vertex(myToken, projectId, "hay");
        signIn("13900001401");
        openProject("Meadow");

        VertexWrapperEntity entity = new VertexWrapperEntity();
        entity.id = hay;
        entity.org = projectId;
        entity.owner = me.uid;
        entity.creator = me.uid;
        entity.name = "hay";
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/share")
                .withSerializable("data_vertex_wrapper_entity", entity)
                .navigation(driver.current());
        driver.settle();
        assertTrue(tree(), waitUntil(() -> shows(other.name)));
        assertEquals("VertexShareActivity", screen());
    }
}
