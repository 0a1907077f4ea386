/*
 * Handles a vertex deletion response. It flattens the response's parent vertex groups into the
 * deleted-vertex list and flattens the child groups into a separate list. It records each
 * resulting deleted or parent vertex's id in StringSetCache under its org, then reports the
 * request list, both lists and removeFlag to the view. Errors report the message and removeFlag
 * instead. Nothing happens when the presenter's view is null.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.response.DeleteVertexResponseBody;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.StringSetCache;

import java.util.ArrayList;
import java.util.List;

public class DeleteVertexCallback extends ErrorHandlingCallback {

    public final HomePresenter presenter;
    public final List requestList;
    /**
     * removeFlag is not read here; it is forwarded unchanged to both the success and failure view
     * callbacks.
     */
    public final boolean removeFlag;

    public DeleteVertexCallback(HomePresenter presenter, List requestList, boolean removeFlag) {
        super();
        this.presenter = presenter;
        this.requestList = requestList;
        this.removeFlag = removeFlag;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse res = (CommonResponse) o;
        if (this.presenter.view != null) {

            // The response's own list is changed in place: after the loop below it holds the
            // deleted vertices followed by every parent vertex, in group order. For example, list
            // [A] with parentList [[P1],[P2,P3]] becomes [A,P1,P2,P3].
            final DeleteVertexResponseBody data = (DeleteVertexResponseBody) res.data;
            final List<PureVertexEntity> list = data.list;
            final List<List<PureVertexEntity>> parentList = data.parentList;
            final List<List<PureVertexEntity>> childList = data.childList;

            // parent vertices are merged into the deleted list
            com.annimon.stream.Stream parentStream = com.annimon.stream.Stream.of(parentList);
            while (parentStream.iterator().hasNext()) {
                List<PureVertexEntity> pure = (List<PureVertexEntity>) parentStream.iterator().next();
                for (PureVertexEntity item : pure) {
                    list.add(item);
                }
            }

            // Child vertices go into a fresh list instead, so they are reported separately and are
            // not added to StringSetCache.
            List<PureVertexEntity> childVertexList = new ArrayList<>();
            com.annimon.stream.Stream childStream = com.annimon.stream.Stream.of(childList);
            while (childStream.iterator().hasNext()) {
                List<PureVertexEntity> pure = (List<PureVertexEntity>) childStream.iterator().next();
                for (PureVertexEntity item : pure) {
                    childVertexList.add(item);
                }
            }


            // Each vertex in the merged list, deleted or parent, has its id added to the set keyed
            // by its org.
            if (app.util2.CollectionUtils.isNotEmpty(list)) {
                com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(list);
                while (stream.iterator().hasNext()) {
                    PureVertexEntity item = (PureVertexEntity) stream.iterator().next();
                    StringSetCache.getInstance().addToSet(item.org, item.id);
                }

            }

            ((HomeContract.View) this.presenter.view).onDeleteVertexSuccess(requestList,list,childVertexList, removeFlag);
            this.presenter.view.onRequestSuccess();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(ErrorInfo info) {
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onDeleteVertexFailure(info.getErrorMessage(), removeFlag);
            this.presenter.view.onRequestFailure();
        }
    }


}
