/*
 * Handles the keyboard's Done and Search actions on the keyword field. A blank keyword shows a
 * toast asking for a username or id; otherwise the soft keyboard is hidden. The search itself is
 * queued by the text watcher on each edit, so this only closes the input.
 */
package project.vertex.forward.action.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.vertex.forward.action.view.ProjectVertexForwardActionFragment;

import app.util.AppUtils.CollectionUtils;
import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

/**
 * 绑定在输入框的底部出来的键盘事件，用于向业务层传递是否点击了搜索
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ProjectVertexForwardActionFragment fragment;

    public SearchEditorActionListener(ProjectVertexForwardActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done and Search are consumed; any other action returns false so the default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Blankness is checked on the trimmed text, so input of only spaces counts as empty.
            if (StringUtils.isBlank(fragment.keywordEdit.getTextTrimmed())) {
                ToastUtils.show(com.selvotra.common.widget.R.drawable.success_black,
                        ResourceUtils.getString2(R.string.tips_input_username_or_ido_id));
            } else {
                CollectionUtils.hideSoftInput(fragment.keywordEdit);
            }
            // Returning true consumes the action even for a blank keyword, so the default
            // close-on-Done behavior does not run.
            return true;
        }
        return false;
    }

}
