/*
 * Click handler for deleting the remark that opens a confirmation through the fragment's
 * keyboardHelper. The confirmation has the delete-remark title and offers cancel and delete
 * buttons.
 */
package vertex.detail.remark.listener;

import android.view.View;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.detail.remark.view.VertexDetailRemarkFragment;

import app.util2.ResourceUtils;

public class RemarkDeleteClickListener implements View.OnClickListener {

    public final VertexDetailRemarkFragment fragment;

    public RemarkDeleteClickListener(VertexDetailRemarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without a keyboardHelper the click does nothing, and the three strings are looked up
        // only when it exists.
        if (null != fragment.keyboardHelper) {
            String title = ResourceUtils.getString2(R.string.delete_remark_confirm_title);
            String cancel = ResourceUtils.getString2(R.string.tips_cancel);
            String delete = ResourceUtils.getString2(R.string.tips_delete);
            fragment.keyboardHelper.showWithText(title, cancel, delete);
        }
    }
}
