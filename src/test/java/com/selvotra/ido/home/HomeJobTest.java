package com.selvotra.ido.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs of the home screen (/home/root, opened by its route after the sign-in): the symbol bar inserts its
 * symbols into the keyword input, which keeps its separators apart; the items of the sliding shortcut panel run.
 */
public class HomeJobTest extends HomeJobBase {

    @Test
    public void symbolsInsertIntoTheKeywordInput() throws Exception {
        openHome("13900001204");

        driver.step("tap:dot_symbol_input");
        assertEquals("no separator before any keyword", "", keyword());

        typeKeyword("Garden");
        driver.step("tap:at_symbol_input");
        assertEquals("a contact mark comes after a separator", "Garden.@", keyword());
        driver.step("tap:at_symbol_input");
        assertEquals("the same mark is not doubled", "Garden.@", keyword());

        backspace();
        assertEquals("Garden.", keyword());
        driver.step("tap:dot_symbol_input");
        assertEquals("a separator is not doubled", "Garden.", keyword());
        driver.step("tap:percent_symbol_input");
        assertEquals("Garden.%", keyword());
    }

    @Test
    public void keywordInputKeepsItsSeparatorsApart() throws Exception {
        openHome("13900001206");

        typeKeyword("Garden..Seeds");
        assertEquals("two separators typed in a row become one", "Garden.Seeds", keyword());

        backspace();
        backspace();
        backspace();
        backspace();
        backspace();
        driver.step("tap:at_symbol_input");
        typeKeyword("Li");
        assertEquals("Garden.@Li", keyword());
        EditText et = (EditText) driver.find("et_keyword");
        et.setSelection(7);
        backspace();
        assertEquals("the separator before a contact mark stays", "Garden.@Li", keyword());
    }

    @Test
    public void shortcutMenuItemsRun() throws Exception {
        openHome("13900001205");
        View list = driver.find("bottom_shortcut_list");
        layout();
        assertEquals("four shortcuts", 4, ((RecyclerView) list).getAdapter().getItemCount());

        tapText("bottom_shortcut_list", "Add contact");
        assertTrue("add contact opens the contact finder", waitUntil(() -> "AddressBookFindActivity".equals(screen())));
        driver.step("back");
        waitUntil(() -> "HomeActivity".equals(screen()));

        tapText("bottom_shortcut_list", "Contacts");
        assertTrue("contacts opens the address book", waitUntil(() -> "AddressBookActivity".equals(screen())));
        driver.step("back");
        waitUntil(() -> "HomeActivity".equals(screen()));

        tapText("bottom_shortcut_list", "Clear history");
        assertTrue("clear history asks first", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        driver.step("tap:common_cancel");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
