/*
 * Drives repeated group-increment requests until every group reports that it is at the latest
 * version. Each response's groupIncrementList maps an org to its increment entity. Groups not yet
 * latest are gathered with their target version and, if any exist, requested again through the
 * presenter's model with a fresh callback carrying the same flags. The view hears about every
 * round, but only the round with nothing left to fetch reports completion and passes requestParent
 * and requestChild through.
 */
package app.home.callback2;

import android.util.ArrayMap;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalList;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

import java.util.Map;

public class GroupIncrementCallback extends ErrorHandlingCallback {

    public final HomePresenter presenter;
    public final boolean requestParent;
    public final boolean requestChild;

    public GroupIncrementCallback(HomePresenter presenter, boolean requestParent, boolean requestChild) {
        super();
        this.presenter = presenter;
        this.requestParent = requestParent;
        this.requestChild = requestChild;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse res = (CommonResponse) o;
        final int code = res.code;

        if (this.presenter.view != null) {
            // Collects org to updateToVersion for groups still behind; for example, {A: latest, B:
            // not latest with updateToVersion 7} yields {B=7}.
            final ArrayMap<String,Long> needUpdateList = new ArrayMap<>();
            final Map<String, CommonResponseIncrementalEntity> groupIncrementList = ((CommonResponseIncrementalList) ((CommonResponseBody) res.data).entity).groupIncrementList;

            // collect the groups that are not yet at the latest version
            if (app.util2.CollectionUtils.isNotEmpty(groupIncrementList)) {
                com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(groupIncrementList);
                while (stream.iterator().hasNext()) {
                    Map.Entry item = (Map.Entry) stream.iterator().next();

                    String org = (String) item.getKey();
                    CommonResponseIncrementalEntity requestItem = (CommonResponseIncrementalEntity) item.getValue();

                    if(!requestItem.latest){
                        needUpdateList.put(org,requestItem.updateToVersion);
                    }
                }
            }

            boolean needRequestOnMore = !app.util2.CollectionUtils.isEmpty(needUpdateList);

            // With {B=7} this sends a new request for B only, while the view still receives this
            // response's full map below. Because needRequestOnMore is true, the view is told the
            // set is incomplete and both request flags are passed as false, which leaves any
            // parent or child request to the final round.
            if(needRequestOnMore){
                ((HomeContract.Model) this.presenter.model).requestGroupIncrement(needUpdateList, new GroupIncrementCallback(presenter,requestParent,requestChild));
            }

            ((HomeContract.View) this.presenter.view).onGroupIncrementSuccess(((CommonResponseIncrementalList) ((CommonResponseBody) res.data).entity).groupIncrementList, !needRequestOnMore,!needRequestOnMore?requestParent:false,!needRequestOnMore?requestChild:false);
            this.presenter.view.onRequestSuccess();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(ErrorInfo info) {
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onGroupIncrementFailure(info.getErrorMessage());
            this.presenter.view.onRequestFailure();
        }
    }


}
