/*
 * A debounced step that clears the fragment's search results when run. SearchTextWatcher queues it
 * when the trimmed keyword is blank.
 */
package project.vertex.forward.action.listener;

import com.selvotra.mind.module.project.vertex.forward.action.view.ProjectVertexForwardActionFragment;

import app.rxutil.task.Step;

/**
 * 清除搜索任务，交给 {@link ProjectVertexForwardActionFragment#debouncer} 防抖执行
 */
public class ClearSearchTask extends Step<Void> {
    public final ProjectVertexForwardActionFragment fragment;

    public ClearSearchTask(ProjectVertexForwardActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        // Passes null instead of a result list, and leaves it to updateSearchResults how an empty
        // search is shown.
        fragment.updateSearchResults(null);
    }
}
