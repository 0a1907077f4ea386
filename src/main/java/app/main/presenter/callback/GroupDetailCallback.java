/*
 * Handles the response to a group-detail request for MainPresenter. On success it casts the body's
 * entity to PureGroupEntity and passes it to the view's showGroupDetail together with the five
 * values fixed at construction. On the error fallback it passes the error message to the view.
 * Both paths do nothing when the presenter's view is null.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class GroupDetailCallback extends ErrorInterceptCallback {
	public final MainPresenter presenter;

	/**
	 * None of checked, groupName, muted, pinned or starred is read from the response; each is
	 * passed unchanged to showGroupDetail next to the fetched entity.
	 */
	public final boolean checked;

	public final String groupName;

	public final boolean muted;

	public final boolean pinned;

	public final boolean starred;

	public GroupDetailCallback(MainPresenter presenter, boolean checked, String groupName, boolean muted, boolean pinned, boolean starred) {
		this.presenter = presenter;
		this.checked = checked;
		this.groupName = groupName;
		this.muted = muted;
		this.pinned = pinned;
		this.starred = starred;
	}

	@Override
	public void onSuccess(Object response) {
		CommonResponse response2 = (CommonResponse) response;
		if (this.presenter.view != null) {
			this.presenter.view.showGroupDetail((PureGroupEntity) ((CommonResponseBody) response2.data).entity,
					checked, groupName, muted, pinned, starred);
			this.presenter.view.logDebug();
		}
	}

	@Override
	public void onErrorFallback(ErrorInfo errorInfo) {
		if (this.presenter.view != null) {
			this.presenter.view.showEmptyMessage(errorInfo.getErrorMessage());
			this.presenter.view.logError();
		}
	}

	@Override
	public void onFinish() {

	}
}
