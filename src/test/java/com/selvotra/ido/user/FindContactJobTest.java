package com.selvotra.ido.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;

import backend.Users;

/** Job: find a user by id or phone and send a request; the other user is told. */
public class FindContactJobTest extends UserJobBase {

    @Test
    public void findsUserAndSendsRequest() throws Exception {
        otherUser("13800000201");
        Users.User other = driver.backend.users.byPhone("13800000201");
        loginAs("13800000202");
        driver.step("tap:mine_address_book_entrance");
        assertEquals("AddressBookActivity", screen());
        driver.step("tap:toolbar_right_icon");
        assertEquals("AddressBookFindActivity", screen());

        driver.step("type:et_keyword=" + other.idoId);
        ((TextView) driver.find("et_keyword")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        wait(600);
        click(row("address_book_find_result_list", 0).findViewById(id("item_address_book_find_result_state_desc")));
        assertEquals("AddressBookAddActivity", screen());

        driver.step("type:et_verification_info=Hello");
        driver.step("tap:tv_send");
        wait(600);
        assertEquals("AddressBookAddResultActivity", screen());
        assertTrue(driver.backend.notifications.of(other).toString().contains("ADDRESS_REQUEST"));
    }
}
