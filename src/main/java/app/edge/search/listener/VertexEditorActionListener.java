/*
 * Handles the done and send keys for the keyword input. Non-blank text is offered to the activity
 * as a new vertex while a vertex is being edited, and blank text shows a tip toast.
 */
package app.edge.search.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

public class VertexEditorActionListener implements TextView.OnEditorActionListener {
    public final EvtaTiaSearchActivity activity;

    public VertexEditorActionListener(
            EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(
            TextView v, int actionId, KeyEvent event) {
        // Other actions return false, so the editor's default handling runs for them.
        if (actionId != EditorInfo.IME_ACTION_DONE
                && actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        int icon;
        String input = activity.keywordInput.getTextTrimmed();
        if (!StringUtils.isBlank(input)) {
            if (activity.isEditingVertex) {
                // The trimmed text is stored as lastKeyword before handleAddVertex sees it. The
                // field is cleared only when that call returns true, so rejected text stays in
                // place for correction.
                activity.lastKeyword = activity.keywordInput.getTextTrimmed();
                boolean isValidProvince =
                        activity.handleAddVertex(activity.lastKeyword);
                if (isValidProvince) {
                    activity.clearKeywordInput();
                }
            }
            // Non-blank input is consumed even when no vertex is being edited.
            return true;
        }
        icon = com.selvotra.common.widget.R.drawable.success_black;
        String tip =
                ResourceUtils.getString2(R.string.tips_input_vertex);
        ToastUtils.show(icon, tip);
        return true;
    }
}
