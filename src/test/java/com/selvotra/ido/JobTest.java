package com.selvotra.ido;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the job tests of every part share: the driver of the app, started against the host's backend and
 * closed after each test, and the views they look up and tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobTest {

    protected final AppDriver driver = new AppDriver();

    @Before
    public void startBackend() {
        driver.startBackend();
    }

    @After
    public void stop() {
        driver.close();
    }

    protected int id(String name) {
        Activity a = driver.current();
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    protected void click(View v) throws Exception {
        v.performClick();
        driver.settle();
    }

    /** The row at a position of a list (laid out first). */
    protected View row(String listId, int position) {
        return driver.row(listId, position);
    }

    protected int rows(String listId) {
        RecyclerView list = (RecyclerView) driver.find(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the confirm button of the dialog on top. */
    protected void confirmDialog() throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id("common_confirm")).performClick();
        driver.settle();
    }

    protected String screen() {
        return driver.current() == null ? null : driver.current().getClass().getSimpleName();
    }
}
