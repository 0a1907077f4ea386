package com.selvotra.ido.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import org.junit.Test;

import backend.Users;

/**
 * Job: forward a vertex of a project to its members. The main screen answers the popup menu's
 * forward request (73937) by opening the forward page, but both vertex menus always leave their
 * forward entries out, so no tap leads here: the page is opened through its route.
 */
public class ForwardVertexJobTest extends ProjectJobBase {

    @Test
    public void forwardsVertexToMember() throws Exception {
        contacts("13900000901", "13900000902");
        Users.User member = driver.backend.users.byPhone("13900000902");
        String myToken = otherUser("13900000901");
        String projectId = project(myToken, "Field", member.uid);
        JSONObject vertex = post("api/vertex/v1/addVertex", myToken,
                new JSONObject().fluentPut("org", projectId).fluentPut("name", "seeds"));
        String vertexId = vertex.getJSONObject("data").getJSONObject("entity").getString("id");
        loginAs("13900000901");

        VertexWrapperEntity wrapper = new VertexWrapperEntity();
        wrapper.id = vertexId;
        wrapper.org = projectId;
        ARouter.getInstance().build("/project/vertex/forward")
                .withSerializable("data_vertex_wrapper_entity", wrapper)
                .withSerializable("data_org", projectId)
                .navigation(driver.current());
        driver.settle();
        wait(600);
        assertEquals("ProjectVertexForwardActivity", screen());

        click(row("my_address_book_list", 0));
        driver.step("tap:tv_confirm");
        wait(1000);

        boolean told = false;
        for (JSONObject n : driver.backend.notifications.of(member)) {
            told |= "FORWARD_VERTEXES".equals(n.getString("type"));
        }
        assertTrue(told);
    }
}
