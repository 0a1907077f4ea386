/*
 * Handles the keyboard's Done and Search actions on the activity's keyword field. A blank trimmed
 * keyword shows a toast asking for input, and otherwise the keyboard is hidden. No search is
 * started here.
 */
package dalvadex.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.move.view.DalvaDexActivity;

import app.util.AppUtils.CollectionUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.ui.tip.ToastUtils;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final DalvaDexActivity activity;

    public SearchEditorActionListener(DalvaDexActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //处理编辑器动作事件
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
        ) {
            String keyword = activity.keywordEditText.getTextTrimmed();
            boolean isBlank = StringUtils.isBlank(keyword);

            if (isBlank) {
                String tip = ResourceUtils.getString(R.string.tips_input_keyword);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tip);
            } else {
                CollectionUtils.hideKeyboard(activity.keywordEditText);
            }
            // Both actions are reported as consumed even when the keyword is blank, so the editor
            // skips its default handling.
            return true;
        }
        // Any other action id is left to the editor's default handling.
        return false;
    }
}
