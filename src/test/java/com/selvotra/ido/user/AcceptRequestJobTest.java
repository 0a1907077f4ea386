package com.selvotra.ido.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import backend.Users;

/**
 * Job: another user's request shows in the address-book notifications and is accepted; opening it
 * shows the person and marks it read.
 */
public class AcceptRequestJobTest extends UserJobBase {

    @Test
    public void acceptsRequest() throws Exception {
        Users.User me = requestFrom("13800000301", "13800000302");
        Users.User other = driver.backend.users.byPhone("13800000301");
        assertEquals("AddressBookNotificationCenterActivity", screen());
        assertEquals("New friends", text("notification_center_header_title"));
        assertTrue(rows("notification_list") > 0);

        click(row("notification_list", 0).findViewById(id("notification_item_ack_container")));
        wait(600);
        assertTrue(driver.backend.addressBook.areContacts(me.uid, other.uid));
    }

    @Test
    public void opensRequestAndMarksItRead() throws Exception {
        Users.User me = requestFrom("13800000303", "13800000304");
        Users.User other = driver.backend.users.byPhone("13800000303");
        click(row("notification_list", 0));
        wait(600);
        assertEquals("AddressBookDetailActivity", screen());
        assertEquals("ID: " + other.idoId, text("tv_address_book_id"));
        JSONObject n = driver.backend.notifications.of(me).get(0);
        assertFalse(n.getBooleanValue("unread"));
        assertFalse(driver.backend.addressBook.areContacts(me.uid, other.uid));
    }

    /** Accepted from the notifications of the mine page, the request opens the contact, not a deleted one. */
    @Test
    public void acceptedRequestOpensTheContact() throws Exception {
        requestFrom("13800000305", "13800000306");
        driver.step("back");
        driver.step("back");
        openMineItem(0);
        click(row("notification_list", 0));
        wait(600);
        driver.step("tap:address_book_add_ack_confirm");
        wait(600);

        click(row("notification_list", 0));
        wait(600);
        assertEquals("AddressBookDetailActivity", screen());
        assertNotEquals("This contact has been deleted", com.selvotra.ido.AppDriver.toast());
        assertTrue(driver.find("toolbar_more_icon").isShown());
    }

    /**
     * The user of otherPhone asks the user of myPhone (signed in) to be a contact; the notification
     * center is opened from the mine page. The signed-in user.
     */
    private Users.User requestFrom(String otherPhone, String myPhone) throws Exception {
        String otherToken = otherUser(otherPhone);
        Users.User me = loginAs(myPhone);
        post("api/addressbook/v1/add", otherToken, "{\"uid\":\"" + me.uid + "\",\"verificationInfo\":\"Hi\"}");
        // The mine page fetches new notifications when it shows again.
        driver.step("tap:mine_address_book_entrance");
        driver.step("back");
        driver.step("tap:mine_address_book_entrance");
        driver.step("tap:address_book_notification_entrance");
        return me;
    }
}
