package com.selvotra.ido.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

/** Job: move selected child edges of a vertex to another vertex, found by keyword. */
public class EdgeMoveJobTest extends EdgeJobBase {

    @Test
    public void movesEdgesToAnotherVertex() throws Exception {
        String phone = "13900001171";
        String token = token(phone);
        String org = addProject(token, "Shed");
        String saw = vertex(token, org, "Saw");
        String rake = vertex(token, org, "Rake");
        String tools = vertex(token, org, "Tools", saw, rake);
        String garden = vertex(token, org, "Garden things", vertex(token, org, "Hose"));

        openProject(phone, "Shed");
        openBatch("Tools");
        assertTrue(waitUntil(() -> shows("Rake")));

        rowWithText("Rake").performClick();
        driver.settle();
        clickOperation("move_view");
        assertTrue(waitUntil(() -> "DalvaDexActivity".equals(screen())));

        type("et_search_keyword", "Garden");
        assertTrue(waitUntil(() -> shows("Garden things")));
        tapText("Garden things");
        assertTrue(waitUntil(() -> children(token, garden).contains(rake)));
        assertEquals(Collections.singletonList(saw), children(token, tools));
        assertTrue(waitUntil(() -> !"DalvaDexActivity".equals(screen())));

        // back on the edges page, its rows show the new arrangement without reopening
        driver.step("back");
        assertEquals("EvtaTiaDisplayActivity", screen());
        assertTrue(waitUntil(() -> texts(rowWithText("Garden things")).contains("Hose·Rake")));
        assertTrue(texts(rowWithText("Tools")).contains("Saw"));
    }
}
