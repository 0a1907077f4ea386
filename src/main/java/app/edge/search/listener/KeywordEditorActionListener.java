/*
 * Handles the done and search keys of the keyword field's soft keyboard. A blank trimmed input
 * shows a toast asking for a keyword, and a non-blank one shakes the field.
 */
package app.edge.search.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

import app.util.AppUtils;
import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

public class KeywordEditorActionListener implements TextView.OnEditorActionListener {
    public final EvtaTiaSearchActivity activity;

    public KeywordEditorActionListener(
            EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(
            TextView v, int actionId, KeyEvent event) {
        // Any other action returns false, so the editor's default handling still runs for it.
        if (actionId != EditorInfo.IME_ACTION_DONE
                && actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        String input =
                activity.keywordEditText.getTextTrimmed();
        if (StringUtils.isBlank(input)) {
            int icon = com.selvotra.common.widget.R.drawable.success_black;
            String tip = ResourceUtils.getString2(R.string.tips_input_keyword);
            ToastUtils.show(icon, tip);
        } else {
            AppUtils.shakeView(activity.keywordEditText);
        }
        // Both branches return true, which consumes the done and search actions.
        return true;
    }
}
