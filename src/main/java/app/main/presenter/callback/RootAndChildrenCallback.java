/*
 * Builds a root-and-children list of vertex wrappers for MainPresenter. On success the body's
 * vertices pass through a ValidEdgeFilter built with the refresh flag into VertexMapCollector,
 * which yields a root wrapper and an id-to-wrapper map. The result is the root followed by its
 * mapped children, and it goes to showWrappers with the refresh flag. Errors go to showError.
 */
package app.main.presenter.callback;

import android.util.ArrayMap;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.vertex.list2.ValidEdgeFilter;
import app.vertex.list2.VertexMapCollector;

import java.util.ArrayList;
import java.util.List;

public class RootAndChildrenCallback extends ErrorInterceptCallback {
	public final MainPresenter presenter;

	public final boolean refresh;

	public RootAndChildrenCallback(MainPresenter presenter, boolean refresh) {
		this.presenter = presenter;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(Object response) {
		CommonResponse response2 = (CommonResponse) response;
		if (this.presenter.view != null) {
			final List vertices = ((CommonResponseBody) response2.data).list;
			boolean refresh = this.refresh;
			ArrayList<VertexWrapperEntity> wrappers = new ArrayList<>();
			// An empty vertex list skips all building, so showWrappers still runs with an empty
			// list.
			if (app.util.AppUtils.CollectionUtils.isNotEmpty(vertices)) {
				// the collector stores the root wrapper here and fills the map with all wrappers by id
				VertexWrapperEntity[] rootHolder = {null};
				ArrayMap map = new ArrayMap<>(vertices.size());
				ValidEdgeFilter filter = new ValidEdgeFilter(refresh);
				com.annimon.stream.Stream.of(vertices).filter(filter).forEach(new VertexMapCollector(rootHolder, map));
				// Without a root the list stays empty. Children follow childIdList order, and ids
				// missing from the map are skipped. Example: childIdList [a, b, c] with only a and
				// c mapped gives [root, a, c].
				if (rootHolder[0] != null) {
					wrappers.add(rootHolder[0]);
					List<String> childIdList = rootHolder[0].childIdList;
					if (app.util.AppUtils.CollectionUtils.isNotEmpty(childIdList)) {
						com.annimon.stream.Stream.of(childIdList).forEach(childId -> {
							if (map.containsKey(childId)) {
								wrappers.add((VertexWrapperEntity) map.get(childId));
							}
						});
					}
				}
			}
			this.presenter.view
					.showWrappers(wrappers, this.refresh);
			this.presenter.view.logDebug();
		}
	}
	
	@Override
	public void onErrorFallback(ErrorInfo errorInfo) {
		if (this.presenter.view != null) {
			this.presenter.view.showError(errorInfo.getErrorMessage());
			this.presenter.view.logError();
		}
	}
	
	@Override
	public void onFinish() {
	}
}
