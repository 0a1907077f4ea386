package com.selvotra.ido.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** Job: create a project with two contacts as members. */
public class CreateProjectJobTest extends ProjectJobBase {

    @Test
    public void createsProjectWithTwoContacts() throws Exception {
        contacts("13900000101", "13900000102");
        contacts("13900000101", "13900000103");
        loginAs("13900000101");

        driver.step("tap:main_add_project");
        assertEquals("ProjectAddActivity", screen());
        driver.step("type:et_project_name=Garden");
        driver.step("tap:project_add_btn");
        wait(1000);
        assertNotNull(groupNamed("13900000101", "Garden"));

        // the member page follows in the same panel, listing the contacts
        assertEquals(2, rows("my_address_book_list"));
        click(row("my_address_book_list", 0));
        click(row("my_address_book_list", 1));
        driver.step("tap:tv_confirm");
        wait(1000);

        JSONObject project = groupNamed("13900000101", "Garden");
        assertEquals(3, memberCount(project));
    }
}
