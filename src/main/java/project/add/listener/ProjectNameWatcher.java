/*
 * Keeps the add button's enabled state in step with the name field. After every edit it reads the
 * field's trimmed text and enables the button only when that text is not blank.
 */
package project.add.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvotra.mind.module.project.add.view.ProjectAddActivity;

import app.util2.StringUtils;
import app.util.text.StringHelper;

// Simple text watcher for project name
// Enables the add button only when the trimmed name is not blank
public class ProjectNameWatcher implements TextWatcher {
    public final ProjectAddActivity activity;

    public ProjectNameWatcher(ProjectAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String editTextStr = editable.toString();
        // The text is read again from nameEditText instead of from the editable, so the check sees
        // the trimmed value. A name made only of spaces leaves the button disabled.
        String curStr = activity.nameEditText.getTextTrimmed();
        activity.addButton.setEnabled(!StringUtils.isBlank(curStr));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        StringHelper.concatWithText("beforeTextChanged: charSequence=", charSequence);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        StringHelper.concatWithText("onTextChanged: charSequence=", charSequence);
    }
}
