package edge.valid.display.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity;

import app.util2.StringUtils;

/**
 * Done on the keyword input: the text is added as vertices under the selected one and kept as
 * keywordToAdd for a retry once new ids arrive; the input is cleared when that succeeds.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final EvtaTiaDisplayActivity activity;

    public SearchEditorActionListener(EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        String text = activity.keywordInput.getTextTrimmed();
        if (!StringUtils.isBlank(text)) {
            activity.keywordToAdd = text;
            if (activity.handleAddVertex(text)) {
                activity.clearKeywordInput();
            }
        }
        return true;
    }
}
