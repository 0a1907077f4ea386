/*
 * Delivers the outcome of a user config update to the search settings view. Success unwraps the
 * PersonalInfoEntity from the response body and passes it to onUpdateUserConfigsSuccess; failure
 * passes the error message to onUpdateUserConfigsFailure; each then logs through the view. The
 * view is read from the presenter when the response arrives, and a null view makes the callback do
 * nothing.
 */
package app.vertex.search.settings.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.mind.module.vertex.search.settings.contract.VertexSearchSettingsContract;
import com.selvotra.mind.module.vertex.search.settings.presenter.VertexSearchSettingsPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class VertexSearchSettingsInfoCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PersonalInfoEntity>>> {

	public final VertexSearchSettingsPresenter presenter;

	public VertexSearchSettingsInfoCallback(VertexSearchSettingsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(CommonResponse<CommonResponseBody<PersonalInfoEntity>> response) {
		VertexSearchSettingsContract.View view = presenter.view;
		if (view != null) {
			// Two casts unwrap data to its body and the body to its entity.
			view.onUpdateUserConfigsSuccess((PersonalInfoEntity) ((CommonResponseBody) response.data).entity);
			view.logDebug();
		}
	}

	@Override
	public void onError(ErrorInfo error) {
		VertexSearchSettingsContract.View view = presenter.view;
		if (view != null) {
			view.onUpdateUserConfigsFailure(error.getErrorMessage());
			view.logError();
		}
	}

	@Override
	public void onFinish() {
	}
}
