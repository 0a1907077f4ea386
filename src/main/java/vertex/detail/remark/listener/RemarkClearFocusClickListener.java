/*
 * Click handler that hides the soft keyboard for the remark editor and drops its focus; it does
 * nothing when the fragment's context is null.
 */
package vertex.detail.remark.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.detail.remark.view.VertexDetailRemarkFragment;

import app.util2.KeyboardUtils;

public class RemarkClearFocusClickListener implements View.OnClickListener {

    public final VertexDetailRemarkFragment fragment;

    public RemarkClearFocusClickListener(VertexDetailRemarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (null != fragment.context) {
            // The keyboard is hidden first, while the editor still holds focus, and clearFocus
            // follows.
            KeyboardUtils.hideKeyboard(fragment.remarkEditText);
            fragment.remarkEditText.clearFocus();
        }
    }
}
