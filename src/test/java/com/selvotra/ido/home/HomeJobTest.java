package com.selvotra.ido.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.event.TargetInfo;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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

    @Test
    public void keywordSubmittedBecomesANote() throws Exception {
        openHome("13900001207");
        typeKeyword("Garden");
        // Done on the keyboard: home asks for ids when it has none (a request and its reply on the event bus), then adds.
        ((EditText) driver.find("et_keyword")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // the add goes to the server as a command (CommandExecuteHelper sends its list every few seconds)
        boolean onServer = false;
        for (int i = 0; i < 60 && !onServer; i++) {
            waitFor(500);
            onServer = notesOnServer("13900001207").contains("Garden");
        }
        assertTrue("the note is on the server", onServer);
        assertEquals("the input is cleared", "", keyword());
        assertTrue("the note shows in the home list", waitUntil(() -> {
            layout();
            return find(driver.find("messages_list"), "Garden") != null;
        }));
    }

    @Test
    public void homeListsTheUsersVerticesAndEdges() throws Exception {
        openHome("13900001209");
        typeKeyword("Garden.Seeds");
        ((EditText) driver.find("et_keyword")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue("the note and its edge are on the server", waitUntil(() -> {
            try {
                return notesOnServer("13900001209").containsAll(List.of("Garden", "Seeds"));
            } catch (Exception e) {
                return false;
            }
        }));
        // home again: the list comes from the user's records, each with its vertex and edges
        driver.step("back");
        ARouter.getInstance().build("/home/root").navigation(driver.current());
        assertTrue("home opens again", waitUntil(() -> "HomeActivity".equals(screen())));
        assertTrue("the note and its edge show in the home list", waitUntil(() -> {
            layout();
            return find(driver.find("messages_list"), "Garden") != null && find(driver.find("messages_list"), "Seeds") != null;
        }));
    }

    @Test
    public void keywordFindsEdgesContactsAndVertices() throws Exception {
        // on the backend before the sign-in: a note with an edge to another, and a contact
        String token = driver.backend.users.signIn("86", "13900001210");
        String me = driver.backend.users.byPhone("13900001210").uid;
        String seeds = post("api/vertex/v1/addVertex", token, "{\"name\":\"Seeds\"}").getString("id");
        post("api/vertex/v1/addVertex", token, "{\"name\":\"Garden\",\"children\":[\"" + seeds + "\"]}");
        String other = driver.backend.users.signIn("86", "13900001211");
        driver.backend.users.byPhone("13900001211").name = "Lina";
        post("api/addressbook/v1/add", other, "{\"uid\":\"" + me + "\",\"verificationInfo\":\"Hi\"}");
        for (com.alibaba.fastjson.JSONObject n : driver.backend.notifications.of(driver.backend.users.byPhone("13900001210"))) {
            post("api/notify/v1/ack", token, "{\"pushId\":\"" + n.getString("id") + "\",\"ack\":\"CONFIRM\"}");
        }

        openHome("13900001210");
        typeKeyword("Garden.See");
        layout();
        assertTrue("the word after the last separator finds the vertex", find(driver.find("keyword_search_result_list"), "Seeds") != null);
        assertTrue("the words find the edge Garden-Seeds", find(driver.find("search_result_list"), "Garden") != null
                && find(driver.find("search_result_list"), "Seeds") != null);

        driver.step("tap:at_symbol_input");
        typeKeyword("Lin");
        layout();
        assertTrue("a contact mark finds the contact", find(driver.find("search_result_list"), "Lina") != null);
    }

    /** Every TargetInfo on the app's event bus. */
    public static class Replies {
        final List<TargetInfo> seen = new ArrayList<>();

        @Subscribe
        public void onEvent(TargetInfo info) {
            seen.add(info);
        }
    }

    @Test
    public void idRequestOfAnotherScreenIsAnswered() throws Exception {
        openHome("13900001208");
        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        try {
            // what the note editor posts when it has no ids left: a TargetInfo with its tag
            TargetInfo request = new TargetInfo();
            request.target = 69888;
            request.type = 69665;
            request.data = "tag_vertex_edit_activity";
            EventBus.getDefault().post(request);
            assertTrue("home answers with the editor's tag", waitUntil(() -> replies.seen.stream()
                    .anyMatch(e -> e.target == 69888 && e.type == 69666 && "tag_vertex_edit_activity".equals(e.data))));
        } finally {
            EventBus.getDefault().unregister(replies);
        }
    }
}
