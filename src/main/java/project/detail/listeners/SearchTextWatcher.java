package project.detail.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvotra.mind.module.project.detail.contract.ProjectDetailContract;
import com.selvotra.mind.module.project.detail.presenter.ProjectDetailPresenter;
import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.mind.text.compose.VertexSpanBuilder;
import app.util2.StringUtils;
import project.detail.presenter.callback.VertexListCallback;
import project.detail.presenter.callback.VertexSearchCallback;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keyword input of the project detail screen. In vertex mode the text after the last dot is
 * searched among the vertices; otherwise text after '@' looks up the address book and any other
 * text searches the lexical chains. A result picked from a list sets a one-shot flag that skips
 * the search its own setText would start.
 */
public class SearchTextWatcher implements TextWatcher {
    public final ProjectDetailActivity activity;

    public SearchTextWatcher(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.cachedKeyword = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String trimmed = text.trim();
        if (activity.keywordInserted || activity.addressBookSelected) {
            activity.keywordInserted = false;
            activity.addressBookSelected = false;
            activity.keywordEditText.setSelection(text.length());
            activity.postKeywordSearchResult(null);
            return;
        }
        if (activity.vertexSearchMode) {
            int dotIndex = trimmed.lastIndexOf(VertexSpanBuilder.DOT);
            activity.searchKeyword(dotIndex >= 0 ? trimmed.substring(dotIndex + 1) : text);
            return;
        }
        if (StringUtils.isBlank(trimmed)) {
            activity.setSearchResultVisible(false);
            activity.searchResultItems.clear();
            return;
        }
        ProjectDetailPresenter presenter = activity.presenter;
        ProjectDetailContract.Model model = presenter.model;
        int triggerIndex = trimmed.lastIndexOf(VertexSpanBuilder.AT_SIGN);
        if (triggerIndex >= 0) {
            String name = trimmed.substring(triggerIndex + 1);
            if (StringUtils.isBlank(name)) {
                activity.setSearchResultVisible(false);
            } else {
                model.loadMember(name, new VertexSearchCallback(presenter, trimmed, activity.mOrg));
            }
        } else {
            model.loadMembers(new ArrayList<>(Arrays.asList(trimmed)), new VertexListCallback(presenter));
        }
    }
}
