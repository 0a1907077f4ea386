/*
 * Turns a fetched edge list into vertex wrappers for the home view. The response list is filtered
 * with an EdgeEntityFilter bound to this callback. Each remaining EdgeEntity is converted with
 * VertexHelper.fromEdgeEntity, saved through VertexHelper.saveWrapper and collected. The collected
 * list then goes to the view with the path list and flags captured at construction. Failures
 * report the message and the refresh flag, and both paths are skipped when the view is null.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.vertex.cache.VertexHelper;

import java.util.ArrayList;
import java.util.List;

public class FetchVerticesCallback extends ErrorInterceptCallback {

    public final HomePresenter presenter;
    public final boolean showEmpty;
    public final boolean refresh;
    public final List pathList;

    /**
     * The emptyData argument is stored as showEmpty; the view call orders these values as
     * pathList, showEmpty, refresh, unlike this parameter list.
     */
    public FetchVerticesCallback(HomePresenter presenter, boolean refresh,List pathList, boolean emptyData) {
        super();
        this.presenter = presenter;
        this.refresh = refresh;
        this.pathList = pathList;
        this.showEmpty = emptyData;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse res = (CommonResponse) o;
        if (this.presenter.view != null) {
            final List<VertexWrapperEntity> pureVertexDataList = new ArrayList<>();
            final List list = ((CommonResponseBody) res.data).list;
            // An empty or absent list skips conversion, and the view still receives an empty
            // wrapper list.
            if (app.util2.CollectionUtils.isNotEmpty(list)) {
                com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(list).filter(new EdgeEntityFilter(this));
                while (stream.iterator().hasNext()) {
                    final VertexWrapperEntity wrapper = VertexHelper.fromEdgeEntity((EdgeEntity) stream.iterator().next());
                    VertexHelper.saveWrapper(wrapper);
                    pureVertexDataList.add(wrapper);
                }
            }
                ((HomeContract.View) this.presenter.view).onFetchVerticesSuccess(pureVertexDataList,pathList,showEmpty,refresh);
                this.presenter.view.onRequestSuccess();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onErrorFallback(ErrorInfo info) {
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onFetchVerticesFailure(info.getErrorMessage(),refresh);
            this.presenter.view.onRequestFailure();
        }
    }


}
