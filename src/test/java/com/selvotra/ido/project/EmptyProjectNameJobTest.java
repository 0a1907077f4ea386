package com.selvotra.ido.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job: an empty project name is not sent; the code's message shows instead. */
public class EmptyProjectNameJobTest extends ProjectJobBase {

    @Test
    public void emptyNameShowsMessage() throws Exception {
        loginAs("13900000801");
        driver.step("tap:main_add_project");
        assertEquals("ProjectAddActivity", screen());
        EditText name = (EditText) driver.find("et_project_name");
        driver.step("type:et_project_name=");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        wait(1000);

        android.app.Activity a = driver.current();
        String expected = a.getString(a.getResources().getIdentifier("tips_input_vertex", "string", a.getPackageName()));
        android.widget.Toast toast = ShadowToast.getLatestToast();
        android.widget.TextView tips = toast.getView().findViewById(id("toast_tips"));
        assertEquals(expected, tips.getText().toString());
        assertNull(groupNamed("13900000801", ""));
    }
}
