/*
 * Converts the raw option list returned for the avatar screen into AvatarOption entries through
 * AvatarOptionRepository.buildAvatarOptions, then shows them on the presenter's view. Failures
 * only log through the view, and onFinish does nothing.
 */
package personalinfo.avatar.presenter.callback;

import app.avatar.option.AvatarOptionRepository;
import app.net.errors.ErrorInterceptCallback;
import com.selvotra.data.center.personalinfo.avatar.model.entity.AvatarOption;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.personalinfo.avatar.presenter.PersonalInfoAvatarPresenter;

import java.util.List;

public class AvatarOptionListCallback extends ErrorInterceptCallback {
    public final PersonalInfoAvatarPresenter presenter;

    public AvatarOptionListCallback(PersonalInfoAvatarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(Object o) {
        // The conversion runs even when the view is null, and in that case its result is
        // discarded.
        List<AvatarOption> options = AvatarOptionRepository.buildAvatarOptions((List) o);
        if (this.presenter.view != null) {
            this.presenter.view.showAvatarOptions(options);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            this.presenter.view.logError();
        }
    }

    @Override public void onFinish() {
    }
}
