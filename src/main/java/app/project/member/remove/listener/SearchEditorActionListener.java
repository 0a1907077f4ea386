/*
 * Handles the search and done keys on the remove screen's keyword field, checking the keyword
 * before letting the keyboard close.
 */
package app.project.member.remove.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.ui.tip.ToastUtils;
import app.util.AppUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.remove.action.view.ProjectMemberRemoveActionFragment;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ProjectMemberRemoveActionFragment fragment;

    public SearchEditorActionListener(ProjectMemberRemoveActionFragment fragment) {
        this.fragment = fragment;
    }



    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returning true marks these two actions as handled, so the editor skips its default
        // behaviour; all other actions return false and keep it.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            // A blank trimmed keyword shows a tip toast and leaves the keyboard up. Any other
            // keyword only hides the keyboard, and no search is started here.
            if (StringUtils.isBlank(fragment.keywordEditText.getTextTrimmed())) {
                String tips = ResourceUtils.getString2(R.string.tips_input_username_or_ido_id);
                ToastUtils.show(R.drawable.success_black, tips);
            } else {
                AppUtils.CollectionUtils.hideKeyboard(fragment.keywordEditText);
            }

            return true;
        }
        return false;
    }
}
