package com.selvotra.ido.project;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;

import backend.Users;

/** Job: add a member to a project and remove one, from the project's info page. */
public class ProjectMembersJobTest extends ProjectJobBase {

    @Test
    public void addsAndRemovesMembers() throws Exception {
        contacts("13900000601", "13900000602");
        contacts("13900000601", "13900000603");
        Users.User second = driver.backend.users.byPhone("13900000602");
        project(otherUser("13900000601"), "River", second.uid);
        loginAs("13900000601");
        tapText("River");
        driver.step("tap:toolbar_more_icon");
        assertEquals("ProjectInfoActivity", screen());

        // the member grid: owner, the member, then the add and remove operations
        int count = rows("project_member_list");
        click(row("project_member_list", count - 2).findViewById(id("iv_operation_icon")));
        assertEquals("ProjectMemberManagementActivity", screen());
        wait(600);
        tapText(driver.backend.users.byPhone("13900000603").name);
        driver.step("tap:tv_confirm");
        wait(1000);
        assertEquals(3, memberCount(groupNamed("13900000601", "River")));

        driver.step("back");
        driver.step("back");
        wait(600);
        assertEquals("ProjectInfoActivity", screen());
        // the grid and the detail title show the new member count
        assertEquals(count + 1, rows("project_member_list"));
        driver.step("back");
        assertEquals("River (3)", ((TextView) driver.find("tv_title")).getText().toString());

        driver.step("tap:toolbar_more_icon");
        count = rows("project_member_list");
        click(row("project_member_list", count - 1).findViewById(id("iv_operation_icon")));
        wait(600);
        click(row("my_address_book_list", 0));
        driver.step("tap:tv_confirm");
        confirmDialog();
        wait(1000);
        assertEquals(2, memberCount(groupNamed("13900000601", "River")));
        // the removal page leaves once the member is removed: the panel shows the members left
        assertEquals("ProjectMemberManagementActivity", screen());
        assertEquals(count - 1, rows("project_member_list"));
        driver.step("back");
        wait(600);
        assertEquals("ProjectInfoActivity", screen());
        assertEquals(count - 1, rows("project_member_list"));
    }
}
