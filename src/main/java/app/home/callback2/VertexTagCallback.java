/*
 * Handles a vertex tag response. For each key given at construction, it refreshes the cached
 * wrapper for that key under the org of the response entity. It then reports the entity, the
 * response list and the isSharedTag and checkParentId flags to the view. Errors report only the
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

public class VertexTagCallback extends ErrorHandlingCallback {

    public final HomePresenter presenter;
    public final List<String> keys;
    public final boolean isSharedTag;
    public final boolean checkParentId;

    public VertexTagCallback(HomePresenter presenter, List<String> keys, boolean isSharedTag, boolean checkParentId) {
        super();
        this.presenter = presenter;
        this.keys = keys;
        this.isSharedTag = isSharedTag;
        this.checkParentId = checkParentId;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse res = (CommonResponse) o;
        if (this.presenter.view != null) {
            // Every key uses the same org, taken from the single response entity; with keys [k1,
            // k2] and entity org O, refreshWrapper runs for (O, k1) and then (O, k2). A null or
            // empty key list skips refreshing, but the view is still notified.
            if (app.util2.CollectionUtils.isNotEmpty(this.keys)) {
                com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(keys);
                while (stream.iterator().hasNext()) {
                    String key = (String) stream.iterator().next();
                    VertexHelper.refreshWrapper(((PureVertexEntity) ((CommonResponseBody) res.data).entity).org, key);
                }
            }

            final CommonResponseBody data = (CommonResponseBody) res.data;
            ((HomeContract.View) this.presenter.view).onVertexTagSuccess((PureVertexEntity) data.entity, data.list, isSharedTag, checkParentId);
            this.presenter.view.onRequestSuccess();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(ErrorInfo info) {
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onVertexTagFailure(info.getErrorMessage());
            this.presenter.view.onRequestFailure();
        }
    }


}
