package com.selvotra.ido.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import backend.Users;

/**
 * Job: the contact shows in the address book and opens; its menu offers block and delete (unblock
 * only for a blocked contact). Blocking, unblocking and deleting from the menu are not covered yet:
 * the confirm step sends no request under the test host (see the report).
 */
public class ContactDetailJobTest extends UserJobBase {

    @Test
    public void showsOpensAndOffersItsMenu() throws Exception {
        Users.User me = loginAs("13800000402");
        contacts(me, "13800000401");
        Users.User other = driver.backend.users.byPhone("13800000401");

        driver.step("tap:mine_address_book_entrance");
        assertEquals("AddressBookActivity", screen());
        assertTrue(rows("address_book_list") > 0);
        click(row("address_book_list", 0));
        assertEquals("AddressBookDetailActivity", screen());
        assertEquals(other.idoId, text("tv_address_book_id").replaceAll("\\D", ""));

        driver.step("tap:toolbar_more_icon");
        assertNotNull(driver.find("Block"));
        assertNotNull(driver.find("Delete"));
        assertNull(driver.find("Unblock"));
    }
}
