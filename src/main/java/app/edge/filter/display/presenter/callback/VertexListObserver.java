/*
 * Handles the result of a vertex lookup for the presenter. The returned list is passed, with the
 * stored prefix, through VertexListUtils.filterVertexListByPrefix, and only the list that comes
 * back reaches the view through onFuzzyFindVertexSuccess. Errors go to onFuzzyFindVertexFailure
 * with the error message. Nothing happens while the view is null.
 */
package app.edge.filter.display.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.filter.display.presenter.EdgeFilterDisplayPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.vertex.list2.VertexListUtils;

import java.util.List;

public class VertexListObserver extends ErrorInterceptCallback {

    public final EdgeFilterDisplayPresenter presenter;
    public final String prefix;

    public VertexListObserver(EdgeFilterDisplayPresenter presenter, String prefix) {
        this.presenter = presenter;
        this.prefix = prefix;
    }

    @Override
    public void consume(Object obj) {
        final CommonResponse response = (CommonResponse) obj;
        if (presenter.view != null) {
            // The filtering runs only inside the null check, so no work is done for a missing
            // view; the prefix used is the one given at construction.
            List<PureVertexEntity> vertexList = VertexListUtils.filterVertexListByPrefix(prefix, ((CommonResponseBody) response.data).list);
            presenter.view.onFuzzyFindVertexSuccess(vertexList);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            // On failure no filtering takes place; only the error message text is passed on.
            presenter.view.onFuzzyFindVertexFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
