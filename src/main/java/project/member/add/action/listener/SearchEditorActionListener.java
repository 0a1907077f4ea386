/*
 * Handles the keyboard's done or search action on the keyword field: a blank keyword shows a tip
 * toast, and any other keyword hides the keyboard. No search is started here; SearchTextWatcher
 * already queues one on each edit.
 */
package project.member.add.action.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;

import app.util2.KeyboardUtils;
import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ProjectMemberAddActionFragment fragment;
    public SearchEditorActionListener(ProjectMemberAddActionFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean value = false;
        // Any other action id returns false, so the editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = this.fragment.keywordInput.getTextTrimmed();
            if (StringUtils.isBlank(keyword)) {
                String msg = ResourceUtils.getString(R.string.tips_input_username_or_ido_id);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, msg);
            } else {
                KeyboardUtils.hideKeyboard(this.fragment.keywordInput);
            }
            // Returning true marks the action as consumed whether the keyword was blank or not, so
            // the keyboard's own default for done or search is not applied.
            value = true;
        }
        return value;
    }
}
