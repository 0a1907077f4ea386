package com.selvotra.ido.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import backend.Users;

/** Job: the notifications list, a notification opens and is marked read. */
public class NotificationsJobTest extends UserJobBase {

    @Test
    public void listsOpensAndMarksRead() throws Exception {
        String otherToken = otherUser("13800000501");
        Users.User me = loginAs("13800000502");
        post("api/addressbook/v1/add", otherToken, "{\"uid\":\"" + me.uid + "\",\"verificationInfo\":\"Hi\"}");

        // The mine page fetches new notifications when it shows again.
        driver.step("tap:mine_address_book_entrance");
        driver.step("back");
        openMineItem(0);
        assertEquals("NotificationCenterActivity", screen());
        assertEquals("Notifications", text("notification_center_header_title"));
        assertTrue(rows("notification_list") > 0);

        click(row("notification_list", 0));
        wait(600);
        JSONObject n = driver.backend.notifications.of(me).get(0);
        assertFalse(n.getBooleanValue("unread"));
    }
}
