/*
 * Handles the Done and Send actions of the soft keyboard on the name field. A blank trimmed name
 * shows a warning toast. Any other name is queued as a SubmitProjectTask through clickThrottle,
 * the same path the submit button uses.
 */
package project.add.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.add.view.ProjectAddActivity;

import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

// Listener for soft keyboard complete action
public class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    public final ProjectAddActivity activity;

    public SubmitEditorActionListener(ProjectAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only Done and Send are consumed. Returning false for any other action code leaves it to
        // the default handling.
        if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_SEND) {
            String projectName = activity.nameEditText.getTextTrimmed();
            if (StringUtils.isBlank(projectName)) {
                String title = ResourceUtils.getString2(R.string.tips_input_vertex);
                ToastUtils.show(R.drawable.warning_black, title);
            } else {
                activity.clickThrottle.subject.onNext(new SubmitProjectTask(activity, projectName));
            }
            // Do not hide soft keyboard
            return true;
        }
        return false;
    }
}
