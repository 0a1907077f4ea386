package project.detail.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.util2.KeyboardUtils;
import app.util2.StringUtils;

/**
 * Done on the keyword input: in vertex mode the input is added as vertices under the selected
 * one (the input is kept as lastKeyword for a retry once new ids arrive) and cleared when that
 * succeeds; otherwise the keyboard is closed.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ProjectDetailActivity activity;

    public SearchEditorActionListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        String text = activity.keywordEditText.getTextTrimmed();
        if (activity.vertexSearchMode) {
            if (!StringUtils.isBlank(text)) {
                activity.lastKeyword = text;
                if (activity.handleAddVertex(text)) {
                    activity.clearKeywordInput();
                }
            }
        } else {
            KeyboardUtils.hideKeyboard(activity.keywordEditText);
        }
        return true;
    }
}
