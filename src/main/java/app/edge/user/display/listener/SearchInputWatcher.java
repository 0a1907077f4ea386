/*
 * Drives the two live searches of the edge user display screen from the keyword field. After each
 * edit it searches vertices with the segment after the last DOT, then checks whether the last
 * split token starts with AT_SIGN and, if so, queues a SearchEdgeTask on the activity's address
 * book subject. Each selection flag on the activity suppresses its search for one edit and posts a
 * clearing null result instead.
 */
package app.edge.user.display.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;
import com.selvotra.utils.LogUtils;

import app.mind.text.compose.VertexSpanBuilder;
import app.util2.StringUtils;
import app.vertex.list2.KeywordSplitter;

import java.util.List;

public class SearchInputWatcher implements TextWatcher {

	public final EdgeUserDisplayActivity activity;

	public SearchInputWatcher(EdgeUserDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		// Keeps the text as it was before the edit on the activity.
		activity.unusedText = charSequence.toString();
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String currentText = editable.toString();
		// The caret moves to the end while a flag is still set, so this must run before the flags
		// are cleared below.
		if (activity.hasKeywordSelection || activity.hasAddressSelection) {
			activity.keywordEditText.setSelection(currentText.length());
		}
		String keywordEditTrimmedText = activity.keywordEditText.getTextTrimmed();

		// handle searching keyword
		LogUtils.log(Log.WARN, EdgeUserDisplayActivity.TAG,
				"handleSearchInputKeywordChange: mIsKeywordSearchResultSelected=" + activity.hasKeywordSelection);
		// A selection just written into the field clears the vertex results once instead of
		// searching for the inserted text.
		if (activity.hasKeywordSelection) {
			activity.hasKeywordSelection = false;
			activity.postVertexSearch(null);
		} else if (StringUtils.isBlank(keywordEditTrimmedText.trim())) {
			activity.postVertexSearch(null);
		} else {
			// Only the text after the last DOT is searched: for "ab<DOT>cd" the query is "cd", and
			// a trailing DOT clears the results instead.
			int lastIndexOf = keywordEditTrimmedText.lastIndexOf(VertexSpanBuilder.DOT);
			if (lastIndexOf >= 0) {
				if (lastIndexOf == keywordEditTrimmedText.length() - 1) {
					activity.postVertexSearch(null);
				} else {
					activity.searchByInput(keywordEditTrimmedText.substring(lastIndexOf + 1));
				}
			} else {
				activity.searchByInput(keywordEditTrimmedText);
			}
		}

		// handle searching edge
		if (activity.hasAddressSelection) {
			activity.hasAddressSelection = false;
			activity.postAddressSearch(null, null, null);
		} else if (StringUtils.isBlank(keywordEditTrimmedText.trim())) {
			activity.postAddressSearch(null, null, null);
		} else {
			// If the split gives an empty list, neither a search nor a clear is posted.
			List<String> separatedList = KeywordSplitter.split(keywordEditTrimmedText);
			LogUtils.log(Log.VERBOSE, EdgeUserDisplayActivity.TAG, "handleSearchInputFindEdge: separatedList=" + separatedList);
			if (app.util.AppUtils.CollectionUtils.isNotEmpty(separatedList)) {
				String lastKeyword = separatedList.get(separatedList.size() - 1).trim();
				// When the last token is "<AT_SIGN>ann", the task gets keyword "<AT_SIGN>ann" and
				// suffix "ann"; text ending in DOT clears instead.
				if (!keywordEditTrimmedText.trim().endsWith(VertexSpanBuilder.DOT)
						&& lastKeyword.startsWith(VertexSpanBuilder.AT_SIGN)) {
					String keywordSuffix = lastKeyword.substring(1);
					activity.addressBookSubject.subject.onNext(new SearchEdgeTask(activity, lastKeyword, keywordSuffix));
				} else {
					activity.postAddressSearch(null, null, null);
				}
			}
		}

		// Both result lists are emptied only when the whole untrimmed text is blank, after the
		// searches above have been posted.
		if (StringUtils.isBlank(currentText)) {
			activity.keywordResults.clear();
			activity.searchResultItems.clear();
		}
	}

}
