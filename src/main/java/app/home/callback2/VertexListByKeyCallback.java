/*
 * Handles a keyed vertex list response. When the list has entries, the cached wrapper is refreshed
 * through VertexHelper.refreshWrapper using the first vertex's org and the key given at
 * construction. The full list and key are then reported to the view. Errors report only the
 * message, and nothing runs when the presenter's view is null.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.VertexHelper;

import java.util.List;

public class VertexListByKeyCallback extends ErrorHandlingCallback {

    public final HomePresenter presenter;
    public final String key;

    public VertexListByKeyCallback(HomePresenter presenter,String key) {
        super();
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse res = (CommonResponse) o;
        if (this.presenter.view != null) {
            final List list = ((CommonResponseBody) res.data).list;

            // Only the first element's org is read; the other elements' orgs are not checked. An
            // empty list skips the refresh but is still reported to the view.
            if(app.util2.CollectionUtils.isNotEmpty(list)){
                VertexHelper.refreshWrapper(((PureVertexEntity) list.get(0)).org,key);
            }

            ((HomeContract.View) this.presenter.view).onVertexListByKeySuccess(((CommonResponseBody) res.data).list,key);
            this.presenter.view.onRequestSuccess();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(ErrorInfo info) {
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onVertexListByKeyFailure(info.getErrorMessage());
            this.presenter.view.onRequestFailure();
        }
    }


}
