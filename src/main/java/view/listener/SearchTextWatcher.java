/*
 * Turns each edit of the keyword field into a step pushed to the activity's debouncer. Blank
 * input, or a keyword that formats to blank, queues a ShowSearchResultsTask with a null list. A
 * usable keyword queues a FetchSearchTask instead. beforeTextChanged stores the text as it was
 * before each edit in the activity's lastKeyword.
 */
package view.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.selvotra.mind.module.vertex.isolated.search.view.VertexIsolatedSearchActivity;
import com.selvotra.utils.LogUtils;

import app.mind.text.compose.VertexSpanBuilder;
import app.rxutil.Debouncer;
import app.util.text.StringHelper;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;

public class SearchTextWatcher implements TextWatcher {

  public final VertexIsolatedSearchActivity activity;

  public SearchTextWatcher(VertexIsolatedSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s) {
    final String s2 = s.toString();

    final String TAG = VertexIsolatedSearchActivity.TAG;
    // The keyword is read back from the edit view rather than from s, and is trimmed again before
    // it is tested and used.
    final String keyword = this.activity.keywordEdit.getTextTrimmed();

    final VertexIsolatedSearchActivity activity = this.activity;
    if (StringUtils.isBlank(keyword.trim())) {
      final Debouncer debouncer = activity.debouncer;
      final ShowSearchResultsTask clearTask = new ShowSearchResultsTask(activity, null);
      debouncer.subject.onNext(clearTask);
    } else {
      LogUtils.log(Log.VERBOSE, TAG, StringHelper.concatStrings("handleSearchInputFindEdge: keyword=", keyword));
      final String trimmedKeyword = keyword.trim();
      // Input starting with the reserved @ prefix (a person, not a vertex) triggers no search
      if (!trimmedKeyword.startsWith(VertexSpanBuilder.AT_SIGN)) {
        // Formatting can reduce a non-blank keyword to blank. That case is treated like empty
        // input and queues the null-list step.
        final String formattedKeyword = VertexHelper.formatKeyword(trimmedKeyword);
        if (!StringUtils.isBlank(formattedKeyword)) {
          final Debouncer debouncer = activity.debouncer;
          // Both the formatted and the trimmed keyword go to the step, but only the formatted one
          // is searched.
          final FetchSearchTask fetchTask = new FetchSearchTask(activity, formattedKeyword, trimmedKeyword);
          debouncer.subject.onNext(fetchTask);
        } else {
          final Debouncer debouncer = activity.debouncer;
          final ShowSearchResultsTask clearTask = new ShowSearchResultsTask(activity, null);
          debouncer.subject.onNext(clearTask);
        }
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    StringHelper.concatCharSequence("beforeTextChanged: charSequence=", charSequence);
    // TextWatcher calls this before afterTextChanged for the same edit, so lastKeyword holds the
    // previous text while the new text is being handled.
    this.activity.lastKeyword = charSequence.toString();
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    StringHelper
        .concatCharSequence("onTextChanged: charSequence=", charSequence);
  }
}
