/*
 * Editor action listener for the keyword field that handles the Search and Done IME actions. If
 * the trimmed text is blank, it shows a toast asking for a keyword; otherwise it hides the
 * keyboard.
 */
package main.search.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.ui.tip.ToastUtils;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final MainSearchActivity activity;

    public SearchEditorActionListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action id returns false, so the framework applies its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            String keyword = activity.keywordEditText.getTextTrimmed();
            if (StringUtils.isBlank(keyword)) {
                ToastUtils.show(com.selvotra.common.widget.R.drawable.success_black,
                        ResourceUtils.getString(R.string.tips_input_keyword));
            } else {
                app.util2.KeyboardUtils.hideKeyboard(activity.keywordEditText);
            }
            // Returning true for both outcomes marks the action as consumed, so the IME's default
            // handling for Search or Done is not applied.
            return true;
        }
        return false;
    }
}
