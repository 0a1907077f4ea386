/*
 * Editor action listener for the keyword input that handles the Done and Send IME actions. If the
 * text is blank, it shows a toast asking for a vertex. Otherwise, and only when the activity has a
 * vertex entity, it stores the trimmed text as currentKeyword and passes it to handleAddVertex.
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

public class VertexEditorActionListener implements TextView.OnEditorActionListener {

    public final MainSearchActivity activity;

    public VertexEditorActionListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
            String title = activity.keywordInput.getTextTrimmed();
            if (StringUtils.isBlank(title)) {
                ToastUtils.show(com.selvotra.common.widget.R.drawable.success_black,
                        ResourceUtils.getString(R.string.tips_input_vertex));
            } else if (activity.hasVertexEntity) {
                activity.currentKeyword = activity.keywordInput.getTextTrimmed();
                if (activity.handleAddVertex(activity.currentKeyword)) {
                    // The input is cleared only when handleAddVertex returns true, so rejected
                    // text stays in the field for editing.
                    activity.keywordInput.setText("");
                }
            }
            return true;
        }
        return false;
    }
}
