/*
 * Handles the Done and Send keyboard actions on the keyword field and turns the typed text into a
 * new vertex or an edit of the current one. In insert or append mode the text goes to
 * handleAddVertex. Otherwise it is resolved as a chain through vertexChainHelper, and if that is
 * valid, the first chain keyword goes to the presenter's model as the vertex's new text. The field
 * is emptied only when result ends true.
 */
package app.vertex.edit.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.edit.presenter.VertexEditPresenter;
import com.selvotra.mind.module.vertex.edit.view.VertexEditActivity;

import app.cache.disk.CacheManager;
import app.util.AppUtils;
import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import app.vertex.edit.callback.VertexEditLoadCallback;

import java.util.List;

public class VertexInputEditorActionListener implements TextView.OnEditorActionListener {
    public final VertexEditActivity activity;

    public VertexInputEditorActionListener(VertexEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for other action ids leaves them to the system. For Done and Send the
        // method always returns true, which uses up the event even when the input is refused.
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        String input = activity.keywordEditText.getText().toString();
        boolean result = false;
        if (!StringUtils.isBlank(input.trim())) {
            activity.pendingKeyword = activity.keywordEditText.getText().toString();
            String normalizedInput = activity.pendingKeyword;
            if (activity.willInsert || activity.willAppend) {
                result = activity.handleAddVertex(normalizedInput, false, CacheManager.getInstance().getUid());
            } else {
                int firstSpecialSymbolIndex = VertexHelper.indexOfSpecialPrefix(normalizedInput.trim());
                boolean isGroupCmd = VertexHelper.isGroupCmd(activity.vertexWrapperEntity);
                // A group command passes only when the trimmed text has its special prefix at
                // index 0 and the untrimmed text's index is below 1; any other group input gets
                // the aggregation warning.
                if (!isGroupCmd || (firstSpecialSymbolIndex == 0 && VertexHelper.indexOfSpecialPrefix(normalizedInput) < 1)) {
                    // A non-group vertex whose text starts with a special prefix is refused. Every
                    // other case that passed the outer test goes on to chain resolution.
                    if (!isGroupCmd && firstSpecialSymbolIndex == 0) {
                        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, ResourceUtils.getString2(R.string.tips_input_normal_invalid));
                    } else {
                        VertexWrapperEntity vertexWrapper = activity.vertexWrapperEntity;
                        VertexWrapperEntity parentVertexWrapperEntity = activity.parentVertexWrapperEntity;
                        // When a parent is set, it takes the place of the current vertex for chain
                        // resolution.
                        VertexWrapperEntity replacePlaceHolder = parentVertexWrapperEntity == null ? vertexWrapper : parentVertexWrapperEntity;
                        result = activity.vertexChainHelper.resolveChain(normalizedInput, CacheManager.getInstance().getUid(), replacePlaceHolder, activity.isAboutNote, true);
                        if (result) {
                            List<String> chainKeywordList = activity.vertexChainHelper.chainKeywordList;
                            // An empty keyword list after a successful resolve is reported as the
                            // vertex already being in the chain.
                            if (!AppUtils.isNotEmpty(chainKeywordList)) {
                                ToastUtils.showToast(ResourceUtils.getString2(R.string.vertex_exist_in_the_chain_already));
                                result = false;
                            } else if (chainKeywordList.get(0).length() > 60) {
                                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, ResourceUtils.getString2(R.string.vertex_keyword_length_invalid));
                                result = false;
                            } else {
                                String str = activity.vertexWrapperEntity.id;
                                String cotext = chainKeywordList.get(0);
                                VertexEditPresenter vertexEditPresenter = activity.presenter;
                                // result is still true here, so the field is cleared once
                                // updateVertex returns.
                                vertexEditPresenter.model.updateVertex(str, cotext, null, -1L, new VertexEditLoadCallback(vertexEditPresenter));
                            }
                        }
                    }
                } else {
                    ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, ResourceUtils.getString2(R.string.tips_input_aggregation_invalid));
                }
            }
            if (result) {
                activity.keywordEditText.setText("");
            }
        } else {
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, ResourceUtils.getString2(R.string.tips_input_vertex));
        }
        return true;
    }
}
