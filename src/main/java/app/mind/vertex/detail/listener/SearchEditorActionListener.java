/*
 * Handles the keyboard's done or send action in the keyword box. Blank trimmed text shows a
 * warning toast. Otherwise the trimmed text becomes the pending vertex id and is added for the
 * cached user id. The input is reset only when addVertex returns true.
 */
package app.mind.vertex.detail.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

import app.cache.disk.CacheManager;
import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final VertexDetailActivity activity;

    public SearchEditorActionListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        VertexDetailActivity activity = this.activity;
        // Done and send are both consumed by returning true, whether or not the add succeeds; any
        // other action returns false so default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEND) {
            if (StringUtils.isBlank(activity.keywordEditText.getTextTrimmed())) {
                String tip = ResourceUtils.getString2(R.string.tips_input_vertex);
                ToastUtils.showTip(com.selvotra.common.widget.R.drawable.warning_black, tip);
            } else {
                // pendingVertexId is set before addVertex runs, so it stays set even when the add
                // returns false.
                activity.pendingVertexId = activity.keywordEditText.getTextTrimmed();

                if (activity.addVertex(activity.pendingVertexId, false, CacheManager.getInstance().getUid())) {
                    activity.resetKeywordInput();
                }
            }
            return true;
        }
        return false;
    }
}
