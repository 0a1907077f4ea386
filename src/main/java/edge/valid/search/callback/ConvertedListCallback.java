/*
 * Handles the response of an edit-vertex fuzzy search. On success it narrows the returned vertex
 * list against the keyword captured at construction, then passes it to the view. On error it
 * passes the message to the view's failure handler. The view is read through the presenter when
 * the callback fires and is skipped when null.
 */
package edge.valid.search.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.valid.search.presenter.EvtaTiaSearchPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.vertex.list2.VertexListUtils;

import java.util.List;

public class ConvertedListCallback extends ErrorInterceptCallback {
    public final String keyword;
    public final EvtaTiaSearchPresenter presenter;

    public ConvertedListCallback(EvtaTiaSearchPresenter presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public void consume(Object result) {
        CommonResponse response = (CommonResponse) result;
        if (presenter.view != null) {
            // Filtering runs here, after the response arrives, through
            // VertexListUtils.filterVertexListByPrefix with the stored keyword. The view therefore
            // receives only what that helper keeps, not the raw server list.
            List<PureVertexEntity> filterList = VertexListUtils.filterVertexListByPrefix(keyword, ((CommonResponseBody) response.data).list);
            presenter.view.onFuzzyFindEditVertexSuccess(filterList);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onFuzzyFindEditVertexFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {

    }

}
