package com.selvotra.ido.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvotra.ido.AppDriver;

import org.junit.Test;

import app.common.support.ErrorMessages;
import app.mqtt.connect.MqttEventClient;
import app.notification.event.NotificationEventClient;
import backend.ApiError;
import backend.Users;

/** Rules of the project info page: the owner may rename and delete, a member may only leave. */
public class ProjectInfoRulesTest extends ProjectJobBase {

    @Test
    public void ownerDeletesMemberLeaves() throws Exception {
        contacts("13900000801", "13900000802");
        Users.User me = driver.backend.users.byPhone("13900000801");
        project(otherUser("13900000802"), "Brook", me.uid);
        project(otherUser("13900000801"), "Pond");
        loginAs("13900000801");

        tapText("Pond");
        driver.step("tap:toolbar_more_icon");
        assertEquals("Delete project", ((TextView) driver.find("tv_exit_project")).getText().toString());
        assertTrue(driver.find("project_name_entrance").findViewById(id("ll_root")).isEnabled());
        while (!"MainActivity".equals(screen())) {
            driver.step("back");
        }

        tapText("Brook");
        driver.step("tap:toolbar_more_icon");
        assertEquals("Leave project", ((TextView) driver.find("tv_exit_project")).getText().toString());
        assertFalse(driver.find("project_name_entrance").findViewById(id("ll_root")).isEnabled());
        // the two members and the add operation; removing is the owner's
        assertEquals(3, rows("project_member_list"));
    }

    @Test
    public void leavingADissolvedProjectShowsTheError() throws Exception {
        contacts("13900000901", "13900000902");
        Users.User me = driver.backend.users.byPhone("13900000901");
        String id = project(otherUser("13900000902"), "Cove", me.uid);
        awaitGroupEvents(loginAs("13900000901"));
        tapText("Cove");
        driver.step("tap:toolbar_more_icon");

        // the owner dissolves the project while the member still has it open and, no longer
        // listening to events, hears nothing of it
        ((MqttEventClient) NotificationEventClient.getInstance().client).mqttClient.disconnect().waitForCompletion();
        post("api/group/v1/deleteProject", otherUser("13900000902"), new JSONObject().fluentPut("id", id));
        driver.step("tap:tv_exit_project");
        wait(500);
        confirmDialog();
        wait(1000);

        assertEquals(ErrorMessages.getMessage(ApiError.NOT_EXISTS), AppDriver.toast());
        assertEquals("ProjectInfoActivity", screen());
    }
}
