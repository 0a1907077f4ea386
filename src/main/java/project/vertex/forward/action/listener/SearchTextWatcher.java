/*
 * Turns keyword edits into debounced work. After each change, the trimmed text is checked and
 * either a clear step or a member search step is pushed into the fragment's debouncer subject. It
 * also stores the text as it was before each edit in the fragment's searchKeyword.
 */
package project.vertex.forward.action.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.selvotra.mind.module.project.vertex.forward.action.view.ProjectVertexForwardActionFragment;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;
import app.util2.StringUtils;

/**
 * 搜索词监听
 */
public class SearchTextWatcher implements TextWatcher {
    public final ProjectVertexForwardActionFragment fragment;

    public SearchTextWatcher(ProjectVertexForwardActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field's trimmed text rather than the Editable, so leading and trailing spaces
        // never reach the search.
        handleSearchInputFindEdge(fragment.keywordEdit.getTextTrimmed());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Stores the text before the edit is applied, not the new text.
        fragment.searchKeyword = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 搜索梳理
     *
     * @param keyword 搜索词
     */
    private void handleSearchInputFindEdge(String keyword) {
        if (StringUtils.isBlank(keyword.trim())) {
            // Blank input queues a clear instead of a search, so erasing the field empties the
            // results.
            fragment.debouncer.subject.onNext(new ClearSearchTask(fragment));
        } else {
            LogUtils.log(Log.INFO, ProjectVertexForwardActionFragment.TAG,
                    StringHelper.concatStrings("handleSearchInputFindEdge: keyword=", keyword));
            // Every change pushes a new step carrying its own keyword; the debouncer decides which
            // of them actually run.
            fragment.debouncer.subject.onNext(new SearchMembersTask(fragment, keyword));
        }
    }

}
