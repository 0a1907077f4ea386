package com.selvotra.ido.edge;

import org.junit.Test;

/** Temporary: walks the edge screens and prints them. */
public class ExploreEdgeTest extends EdgeJobBase {

    private void step(String what, ThrowingRunnable r) {
        try {
            r.run();
        } catch (Throwable t) {
            System.out.println("EXPLORE FAIL " + what + ": " + t);
            t.printStackTrace(System.out);
        }
        try {
            System.out.println("EXPLORE AFTER " + what + ": " + dump());
        } catch (Throwable t) {
            System.out.println("EXPLORE nodump " + t);
        }
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    public void explore() throws Exception {
        String phone = "13900001101";
        String token = token(phone);
        String org = addProject(token, "Garden");
        String beta = vertex(token, org, "Beta");
        String gamma = vertex(token, org, "Gamma");
        vertex(token, org, "Alpha", beta, gamma);
        vertex(token, null, "Mine", vertex(token, null, "Sub"));
        step("project", () -> openProject(phone, "Garden"));
        step("valid", this::openValidEdges);
        step("search", () -> click("toolbar_search_icon"));
        step("search2", () -> { if (!"EvtaTiaSearchActivity".equals(screen())) click("edge_valid_display_search_container"); waitFor(1000); });
        step("type", () -> { type("et_search_keyword", "Al"); waitFor(1500); });
        step("back", () -> { driver.step("back"); waitFor(500); });
        step("back2", () -> { driver.step("back"); waitFor(500); });
        step("tapAlpha", () -> { tapText("Alpha"); waitFor(1500); });
    }
}
