/*
 * Handles the Done and Send keyboard actions of the name field. A blank trimmed name shows a
 * warning toast; any other name is wrapped in a ProjectNameSubmitTask and pushed into the
 * activity's debouncer subject, the same path the submit click uses. Those two actions are
 * reported as consumed, and other actions return false so default handling applies.
 */
package app.project.name.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.name.view.ProjectNameActivity;

import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

public class NameEditorActionListener implements TextView.OnEditorActionListener {
    public final ProjectNameActivity activity;

    public NameEditorActionListener(ProjectNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
            final String newName = activity.nameEditText.getTextTrimmed();

            if (StringUtils.isBlank(newName)) {
                String tips = ResourceUtils.getString(R.string.tips_input_vertex);
                ToastUtils.show(R.drawable.warning_black, tips);
            } else {

                // The 20-character limit is checked later, inside the task, not here.
                activity.debouncer.subject.onNext(new ProjectNameSubmitTask(activity, newName));
            }

            return true;
        }

        return false;
    }
}
