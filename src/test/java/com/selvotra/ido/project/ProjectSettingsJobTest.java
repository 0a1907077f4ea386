package com.selvotra.ido.project;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

/** Job: switch a project's settings (the syntax check, shown by a long press on the title). */
public class ProjectSettingsJobTest extends ProjectJobBase {

    @Test
    public void switchesSyntaxCheck() throws Exception {
        project(otherUser("13900000501"), "Lake");
        loginAs("13900000501");
        tapText("Lake");
        driver.step("tap:toolbar_more_icon");
        assertEquals("ProjectInfoActivity", screen());

        // a long press on the title shows the hidden switches
        View title = driver.find("tv_title");
        long now = SystemClock.uptimeMillis();
        title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        wait(6500);
        title.dispatchTouchEvent(MotionEvent.obtain(now, now + 6500, MotionEvent.ACTION_UP, 1, 1, 0));
        driver.settle();

        View syntaxRow = driver.find("project_syntax_check_switch_entrance");
        assertEquals(View.VISIBLE, syntaxRow.getVisibility());
        click(syntaxRow.findViewById(id("right_switch")));
        wait(1000);

        assertEquals("1", groupNamed("13900000501", "Lake").getString("syntaxCheck"));
    }
}
