/*
 * Handles the keyboard's done and send actions on the keyword field. A blank trimmed input shows a
 * toast with the tips_input_vertex text. Otherwise, and only in search mode, the trimmed text is
 * stored as keywordText and passed to handleAddVertex, and the field is cleared when that returns
 * true.
 */
package app.edge.filter.display.task;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

import java.util.Objects;

import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final EdgeFilterDisplayActivity activity;

    public SearchEditorActionListener(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Returning false leaves any other action id, such as IME_ACTION_SEARCH, to default
        // handling.
        if (i != EditorInfo.IME_ACTION_DONE && i != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        if (StringUtils.isBlank(activity.keywordEditText.getTextTrimmed())) {
            String tip = ResourceUtils.getString2(R.string.tips_input_vertex);
            Objects.requireNonNull(activity);
            ToastUtils.show(com.selvotra.common.widget.R.drawable.success_black, tip);
        } else if (activity.inSearchMode) {
            activity.keywordText = activity.keywordEditText.getTextTrimmed();
            // The field is kept when handleAddVertex returns false, so the user can still correct
            // the text.
            if (activity.handleAddVertex(activity.keywordText)) {
                activity.clearKeyword();
            }
        }
        // Both handled actions return true and consume the event, even when search mode is off and
        // nothing else happens.
        return true;
    }
}
