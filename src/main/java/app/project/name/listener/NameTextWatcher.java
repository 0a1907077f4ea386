/*
 * Watches edits to the name field and keeps the save button enabled only when the trimmed text is
 * non-blank and differs from the group entity's current name. Before each change it stores the
 * text as it was in the activity's savedName.
 */
package app.project.name.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvotra.mind.module.project.name.view.ProjectNameActivity;

import app.util.text.StringHelper;
import app.util2.StringUtils;

public class NameTextWatcher implements TextWatcher {
    public final ProjectNameActivity activity;

    public NameTextWatcher(ProjectNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        StringHelper.concatText("beforeTextChanged: charSequence=", charSequence);
        // beforeTextChanged receives the content as it was before this edit, so savedName holds
        // the previous name.
        activity.savedName = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        StringHelper.concatText("onTextChanged: charSequence=", charSequence);
        String oldName = activity.savedName;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        editable.toString();
        String name = activity.nameEditText.getTextTrimmed();
        // Saving is only possible for a non-blank name that differs from the current one
        boolean enabled = !StringUtils.isBlank(name) && !name.equals(activity.groupEntity.name);
        // For example, with the current name "Alpha", typing " Alpha " trims to "Alpha" and leaves
        // the button disabled, while "alpha" enables it because equals is case-sensitive.
        activity.saveButton.setEnabled(enabled);
    }
}
