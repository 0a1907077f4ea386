/*
 * Handles the keyboard's done and search actions in the keyword field. Blank input shows a tip
 * toast asking for a keyword; any other input hides the keyboard. This action starts no search,
 * because SearchTextWatcher queues searches as the text changes.
 */
package view.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.isolated.search.view.VertexIsolatedSearchActivity;

import app.ui.tip.ToastUtils;
import app.util.AppUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

  public final VertexIsolatedSearchActivity activity;

  public SearchEditorActionListener(VertexIsolatedSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    boolean handled = false;
    switch (actionId) {
      case EditorInfo.IME_ACTION_DONE:
      case EditorInfo.IME_ACTION_SEARCH:
        // Both actions report the event as handled even when the input is blank, so the editor
        // takes no default action for them. Every other action id returns false.
        handled = true;
        if (StringUtils.isBlank(this.activity.keywordEdit.getTextTrimmed())) {
          final String message = ResourceUtils.getString(R.string.tips_input_keyword);
          ToastUtils.show(com.selvotra.common.widget.R.drawable.success_black, message);
        } else {
          AppUtils.CollectionUtils.hideKeyboard(this.activity.keywordEdit);
        }
    }

    return handled;
  }
}
