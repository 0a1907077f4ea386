/*
 * Handles the keyboard's Done and Send actions on the keyword field: blank input shows a hint
 * toast, and in edit mode the trimmed text is added as a vertex and the field is cleared only if
 * that succeeds.
 */
package app.edge.user.display.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
	public final EdgeUserDisplayActivity activity;

	public SearchEditorActionListener(EdgeUserDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// Done and Send are always reported as handled, even when nothing is added or the screen
		// is not in edit mode; any other action returns false so the editor's default handling
		// runs.
		if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND)) {
			if (StringUtils.isBlank(activity.keywordEditText.getTextTrimmed())) {
				ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, ResourceUtils.getString(R.string.tips_input_vertex));
			} else {
				if (activity.isEditMode) {
					// The trimmed text is stored on the activity before handleAddVertex is called
					// with it.
					activity.pendingKeyword = activity.keywordEditText.getTextTrimmed();
					boolean pendingSuccess = activity.handleAddVertex(activity.pendingKeyword);
					// On failure the field keeps its text.
					if (pendingSuccess) {
						activity.clearKeywordInput();
					}
				}
			}
			return true;
		}
		return false;
	}
}
