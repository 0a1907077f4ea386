package app.mind.vertex.detail.listener;

import com.selvotra.mind.module.vertex.detail.presenter.VertexDetailPresenter;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

import app.rxutil.task.Step;
import vertex.detail.presenter.callback.VertexListCallback;

/**
 * Debounced step that loads the vertices matching keyword. flag goes to the query unchanged, and
 * text only to VertexListCallback, which narrows the results by it.
 */
public class VertexLoadTask extends Step<Void> {
    public final VertexDetailActivity activity;
    public final String keyword;
    public final boolean flag;
    public final String text;

    public VertexLoadTask(VertexDetailActivity activity, String keyword, boolean flag, String text) {
        this.activity = activity;
        this.keyword = keyword;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public void execute() {
        VertexDetailPresenter presenter = this.activity.presenter;
        presenter.model.loadIsolatedVertexList(this.keyword, this.flag,
                new VertexListCallback(presenter, this.text));
    }
}
