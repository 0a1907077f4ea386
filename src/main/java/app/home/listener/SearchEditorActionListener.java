/*
 * Handles the search field's keyboard action: on done or send it checks the trimmed input and
 * search state and may start a search, consuming those actions; all other actions return false for
 * default handling.
 */
package app.home.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.ui.tip.ToastUtils;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.home.view.HomeActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final HomeActivity activity;
    public SearchEditorActionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
            String text = activity.inputEditText.getTextTrimmed();
            // Blank input shows a toast and stops here, so searchKeyword keeps its previous value.
            if(StringUtils.isBlank(text)){
                ToastUtils.show(com.selvotra.common.widget.R.drawable.success_black, ResourceUtils.getString2(R.string.tips_input_vertex));
                return true;
            }

            // With search disabled the action is still consumed, so the keyboard does not apply
            // its own done or send handling.
            if (!activity.searchEnabled) {
                return true;
            }

            // The text is read again rather than reusing text; searchKeyword changes before
            // shouldSearch decides, so it updates even when no search is performed.
            activity.searchKeyword = activity.inputEditText.getTextTrimmed();
            if (activity.shouldSearch(activity.searchKeyword)) {
                activity.performSearch();
            }
            return true;
        }
        return false;
    }

}
