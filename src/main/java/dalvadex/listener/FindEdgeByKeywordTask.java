/*
 * Queued step that starts an edge search for the keyword's pinyin form. On execute it reads the
 * activity's presenter, current vertex id and vertex id list, then calls the model's
 * fetchAndMoveEdges with them. Results come back through a new find subscriber that wraps the same
 * presenter.
 */
package dalvadex.listener;

import com.selvotra.mind.module.edge.move.presenter.DalvaDexPresenter;
import com.selvotra.mind.module.edge.move.view.DalvaDexActivity;

import app.edge.move.presenter.DalvaDexFindSubscriber;
import app.rxutil.task.Step;

import java.util.List;

//按关键字查找边任务
public class FindEdgeByKeywordTask extends Step<Void> {
    public final DalvaDexActivity activity;
    public final String pinyin;
    public final String keyword;

    public FindEdgeByKeywordTask(DalvaDexActivity activity, String pinyin, String keyword) {
        this.activity = activity;
        this.pinyin = pinyin;
        this.keyword = keyword;
    }

    @Override
    public void execute() {
        DalvaDexPresenter presenter = activity.presenter;
        String sourceVertex = activity.vertexId;
        List<String> ignoreIds = activity.vertexIdList;

        DalvaDexFindSubscriber subscriber = new DalvaDexFindSubscriber(presenter);

        presenter.model.fetchAndMoveEdges(pinyin, sourceVertex, ignoreIds, subscriber);
    }

}
