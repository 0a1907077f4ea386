/*
 * Processes a DeleteVertexResponseBody for MainPresenter. It flattens the response's parent groups
 * into the response's own list and its child groups into a new list. It then removes a wrapper of
 * each related vertex from VertexWrapperCache. Finally it reports the list given at construction
 * plus both lists to showMergeResult. On error only the message reaches showSyncStatus.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.response.DeleteVertexResponseBody;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.VertexHelper;
import g.r.e.a.vertex.cache.VertexWrapperCache;

import java.util.ArrayList;
import java.util.List;

public class MergeResultCallback extends ErrorHandlingCallback {
	public final MainPresenter presenter;

	public final List deletedList;

	public MergeResultCallback(MainPresenter presenter, List dependencies) {
		this.presenter = presenter;
		this.deletedList = dependencies;
	}

	@Override
	public void onSuccess(Object response) {
		CommonResponse response2 = (CommonResponse) response;
		if (this.presenter.view != null) {
			DeleteVertexResponseBody data = (DeleteVertexResponseBody) response2.data;
			List<PureVertexEntity> relatedVertices = data.list;
			List<List<PureVertexEntity>> parentList = data.parentList;
			List<List<PureVertexEntity>> childList = data.childList;
			// Appends in order and mutates data.list itself. Example: list [A] with parentList
			// [[B, C], [D]] becomes [A, B, C, D], and childList [[E], [F]] gives subordinateList
			// [E, F].
			com.annimon.stream.Stream.of(parentList).forEach(parents -> {
				for (PureVertexEntity parent : parents) {
					relatedVertices.add(parent);
				}
			});
			ArrayList<PureVertexEntity> subordinateList = new ArrayList<>();
			com.annimon.stream.Stream.of(childList).forEach(children -> {
				for (PureVertexEntity child : children) {
					subordinateList.add(child);
				}
			});
			// Each related vertex, parents included, is rebuilt as a wrapper so it can be removed
			// from the cache under its own org key. This runs before showMergeResult is called,
			// and only for a non-empty list.
			if (app.util.AppUtils.CollectionUtils.isNotEmpty(relatedVertices)) {
				relatedVertices.forEach(mine -> {
					VertexWrapperEntity wrapper = VertexHelper.fromPureVertexWithNames(mine);
					VertexWrapperCache.getInstance().remove(wrapper.org, wrapper);
				});
			}
			this.presenter.view.showMergeResult(deletedList ,
					relatedVertices, subordinateList);
			this.presenter.view.logDebug();
		}
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
		if (this.presenter.view != null) {
			this.presenter.view.showSyncStatus(errorInfo.getErrorMessage());
			this.presenter.view.logError();
		}
	}

	@Override
	public void onFinish() {

	}
}
