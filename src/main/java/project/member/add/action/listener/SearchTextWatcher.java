/*
 * Feeds every edit of the keyword field into the fragment's throttle subject: a blank keyword
 * queues a ClearSearchTask, and any other keyword queues a SearchTask for the trimmed text. Before
 * each change it also stores the previous text in pendingTag.
 */
package project.member.add.action.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;
import com.selvotra.utils.LogUtils;

import app.util2.StringUtils;

public class SearchTextWatcher implements TextWatcher {
    public final ProjectMemberAddActionFragment fragment;
    public SearchTextWatcher(ProjectMemberAddActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        String message = "beforeTextChanged: charSequence=" + charSequence;
        // Holds the field's text as it was just before this edit.
        this.fragment.pendingTag = charSequence.toString();
    }
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String message = "onTextChanged: charSequence=" + charSequence;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String editable = s.toString();
        // The keyword is read from the input's trimmed text, not from the Editable passed in.
        String keyword = this.fragment.keywordInput.getTextTrimmed();
        // Blank covers empty and whitespace-only input; e.g. three spaces queue a ClearSearchTask,
        // not a search.
        if (StringUtils.isBlank(keyword.trim())) {
            this.fragment.throttleTimer.subject.onNext(new ClearSearchTask(this.fragment));
        } else {
            LogUtils.log(Log.INFO, ProjectMemberAddActionFragment.TAG, "handleSearchInputFindEdge: keyword=" + keyword);
            // Each non-blank edit queues a new step, so typing "abc" pushes three SearchTasks for
            // "a", "ab" and "abc" into the subject.
            this.fragment.throttleTimer.subject.onNext(new SearchTask(this.fragment, keyword));
        }
    }
}
