/*
 * Runs an address book lookup for a token that SearchInputWatcher found to start with AT_SIGN. The
 * watcher pushes the step onto the activity's address book subject, and execute later hands the
 * suffix to the presenter's model with a ProjectMemberCallback holding the presenter and both
 * strings.
 */
package app.edge.user.display.listener;

import com.selvotra.mind.module.edge.user.display.presenter.EdgeUserDisplayPresenter;
import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import g.r.g.a.c.f.a.callback.ProjectMemberCallback;
import app.rxutil.task.Step;

public class SearchEdgeTask extends Step<Void> {
	public final EdgeUserDisplayActivity activity;
	public final String keyword;
	/**
	 * keyword keeps the AT_SIGN prefix and keywordSuffix drops it: a keyword of "<AT_SIGN>ann" has
	 * the suffix "ann".
	 */
	public final String keywordSuffix;

	public SearchEdgeTask(EdgeUserDisplayActivity activity, String keyword, String keywordSuffix) {
		this.activity = activity;
		this.keyword = keyword;
		this.keywordSuffix = keywordSuffix;
	}

	@Override
	public void execute() {
		// The presenter is read from the activity when the step runs, not when it is built.
		EdgeUserDisplayPresenter presenter = activity.presenter;
		presenter.model.findEdge(keywordSuffix,
				new ProjectMemberCallback(presenter, keyword, keywordSuffix));
	}
}
