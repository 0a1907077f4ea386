package com.selvotra.ido.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import backend.Users;

/** Job: rename a project from its info page. */
public class RenameProjectJobTest extends ProjectJobBase {

    @Test
    public void renamesProject() throws Exception {
        project(otherUser("13900000401"), "Forest");
        loginAs("13900000401");
        tapText("Forest");
        driver.step("tap:toolbar_more_icon");
        assertEquals("ProjectInfoActivity", screen());

        click(driver.find("project_name_entrance").findViewById(id("ll_root")));
        assertEquals("ProjectNameActivity", screen());
        wait(600);
        driver.step("type:et_project_name=Grove");
        driver.step("tap:project_add_btn");
        wait(1000);

        assertNotNull(groupNamed("13900000401", "Grove"));
    }

    /** Another member adds the user to a project and renames it while it is open: both show without a refresh. */
    @Test
    public void renameByAnotherMemberShows() throws Exception {
        contacts("13900000411", "13900000412");
        Users.User me = loginAs("13900000411");
        awaitGroupEvents(me);
        String gid = project(otherUser("13900000412"), "Orchard", me.uid);
        awaitText("Orchard");
        tapText("Orchard");
        assertEquals("ProjectDetailActivity", screen());

        post("api/group/v1/updateProjectName", otherUser("13900000412"), new JSONObject().fluentPut("id", gid).fluentPut("name", "Quince Row"));
        assertNotNull(awaitText("Quince Row (2)"));
        driver.step("back");
        assertNotNull(driver.find("Quince Row"));
    }

    /** The view showing the text once it shows (the events come over MQTT in real time), or null after 5 s. */
    private View awaitText(String text) throws Exception {
        for (int i = 0; i < 50 && driver.find(text) == null; i++) {
            driver.step("wait:100");
        }
        return driver.find(text);
    }
}
