/*
 * Turns edits of the keyword field into steps pushed to the activity's search debouncer. After
 * each change, the trimmed keyword either clears the results with a null list or starts an edge
 * search by its pinyin. Before each change, the old text is saved into the activity's pendingOrg.
 */
package dalvadex.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.selvotra.mind.module.edge.move.view.DalvaDexActivity;
import com.selvotra.utils.LogUtils;

import app.vertex.cache.VertexHelper;
import app.util2.StringUtils;
import app.util.text.StringHelper;
import app.rxutil.Debouncer;
import app.mind.text.compose.VertexSpanBuilder;

public class SearchTextWatcher implements TextWatcher {

    public final DalvaDexActivity activity;

    public SearchTextWatcher(DalvaDexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        s.toString();
        // The keyword is read from the activity's field rather than from s.
        String keyword = activity.keywordEditText.getTextTrimmed();
        //关键词为空时清空搜索结果，否则按关键词查找
        if (StringUtils.isBlank(keyword.trim())) {
            Debouncer searchDebouncer = activity.searchDebouncer;
            // ShowSearchResultsTask hands this null straight to handleSearchSuccess to clear the
            // list.
            ShowSearchResultsTask task = new ShowSearchResultsTask(activity, null);
            searchDebouncer.subject.onNext(task);
        } else {
            LogUtils.log(Log.VERBOSE, DalvaDexActivity.TAG, StringHelper.concat("handleSearchInputFindEdge: keyword=", keyword));
            String trimmed = keyword.trim();
            // Keywords starting with AT_SIGN post nothing, so the previous results stay on
            // screen.
            if (!trimmed.startsWith(VertexSpanBuilder.AT_SIGN)) {
                String pinyin = VertexHelper.toPinyin(trimmed);
                // A blank pinyin result clears the list just as an empty keyword does, so no
                // search is sent without a pinyin key.
                if (!StringUtils.isBlank(pinyin)) {
                    Debouncer searchDebouncer = activity.searchDebouncer;
                    FindEdgeByKeywordTask task = new FindEdgeByKeywordTask(activity, pinyin, trimmed);
                    searchDebouncer.subject.onNext(task);
                } else {
                    Debouncer searchDebouncer = activity.searchDebouncer;
                    ShowSearchResultsTask task = new ShowSearchResultsTask(activity, null);
                    searchDebouncer.subject.onNext(task);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //在编辑文本覆盖旧文本之前触发。
        StringHelper.concatCharSequence("beforeTextChanged: charSequence=", charSequence);
        // Saves the text as it stood before this edit; onTextChanged reads it back from the
        // activity.
        activity.pendingOrg = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //在编辑文本被覆盖旧文本后触发。
        StringHelper.concatCharSequence("onTextChanged: charSequence=", charSequence);
        String last = activity.pendingOrg;
    }
}
