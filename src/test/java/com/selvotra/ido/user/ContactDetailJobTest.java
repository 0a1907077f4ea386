package com.selvotra.ido.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import backend.Users;

/**
 * Job: the contact shows in the address book and opens; its menu offers block and delete (unblock
 * only for a blocked contact). Blocking moves the contact to the blacklist (settings), where it is
 * unblocked; deleting removes it on both sides.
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

    @Test
    public void blocksThenUnblocksFromTheBlacklist() throws Exception {
        Users.User me = loginAs("13800000404");
        contacts(me, "13800000403");
        Users.User other = driver.backend.users.byPhone("13800000403");

        driver.step("tap:mine_address_book_entrance");
        openMenuOfFirst();
        tapMenu("Block");
        confirmDialog();
        assertTrue(driver.backend.addressBook.blocked(me.uid, other.uid));
        assertEquals("AddressBookActivity", screen());
        assertEquals(1, rows("address_book_list")); // the footer only

        driver.step("back");
        openMineItem(1);
        click(inside("settings_blacklist_management_entrance", "ll_root"));
        assertEquals("AddressBookActivity", screen());
        openMenuOfFirst();
        assertNull(driver.find("Block"));
        tapMenu("Unblock");
        assertFalse(driver.backend.addressBook.blocked(me.uid, other.uid));
        assertTrue(driver.backend.addressBook.areContacts(me.uid, other.uid));
    }

    @Test
    public void deletesTheContact() throws Exception {
        Users.User me = loginAs("13800000406");
        contacts(me, "13800000405");
        Users.User other = driver.backend.users.byPhone("13800000405");

        driver.step("tap:mine_address_book_entrance");
        openMenuOfFirst();
        tapMenu("Delete");
        confirmDialog();
        assertFalse(driver.backend.addressBook.areContacts(me.uid, other.uid));
        assertFalse(driver.backend.addressBook.areContacts(other.uid, me.uid));
        assertEquals("AddressBookActivity", screen());
        assertEquals(1, rows("address_book_list"));
    }

    private void openMenuOfFirst() throws Exception {
        click(row("address_book_list", 0));
        assertEquals("AddressBookDetailActivity", screen());
        driver.step("tap:toolbar_more_icon");
    }

    /** Taps a bottom-menu entry (its icon takes the tap). */
    private void tapMenu(String title) throws Exception {
        View entry = (View) driver.find(title).getParent();
        click(entry.findViewById(id("item_bottom_menu_operation_icon")));
    }
}
