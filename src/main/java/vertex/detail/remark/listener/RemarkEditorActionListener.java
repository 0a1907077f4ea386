/*
 * Editor action handler for the remark field that claims the IME Done and Send actions. When the
 * trimmed text is blank it shows an icon toast with the tips_input_vertex message; non-blank text
 * produces no toast here.
 */
package vertex.detail.remark.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.detail.remark.view.VertexDetailRemarkFragment;

import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

import java.util.Objects;

public class RemarkEditorActionListener implements TextView.OnEditorActionListener {

    public final VertexDetailRemarkFragment fragment;

    public RemarkEditorActionListener(VertexDetailRemarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
            if (StringUtils.isBlank(fragment.remarkEditText.getTextTrimmed())) {
                String message = ResourceUtils.getString2(R.string.tips_input_vertex);
                Objects.requireNonNull(fragment);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, message);
            }
            // Returning true consumes Done and Send whether or not a toast was shown; any other
            // action id returns false, so default handling proceeds.
            return true;
        }
        return false;
    }
}
