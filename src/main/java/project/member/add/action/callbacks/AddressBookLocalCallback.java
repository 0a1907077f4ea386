/*
 * Receives an address-book response that carries a plain list and shows the converted entries as
 * the selected members. It has no paging key, unlike the paged address-book callback. The isLocal
 * flag given at construction is forwarded to the view untouched. On failure, the message goes to
 * an empty-state tip instead of a network-error display.
 */
package project.member.add.action.callbacks;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.project.member.add.action.contract.ProjectMemberAddActionFragmentContract;
import com.selvotra.mind.module.project.member.add.action.presenter.ProjectMemberAddActionFragmentPresenter;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;
import project.member.add.util.ProjectMemberUtils;

import java.util.List;

/**
 * 通讯录回调
 */
public class AddressBookLocalCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> {
    public final ProjectMemberAddActionFragmentPresenter presenter;
    public final String keyword;
    /**
     * Never branched on here; it only travels to showSelectedMembers so the view decides what it
     * means.
     */
    public final boolean isLocal;

    public AddressBookLocalCallback(ProjectMemberAddActionFragmentPresenter presenter, String keyword, boolean isLocal) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.isLocal = isLocal;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> o) {
        CommonResponse response = (CommonResponse) o;
        int code = response.code;
        if (this.presenter.view != null) {
            // The body is read as a CommonResponseBody, and its list is converted against the same
            // keyword that was used for the request.
            List<ProjectMemberItem> list = ProjectMemberUtils
                    .toProjectMemberItems(this.keyword, ((CommonResponseBody) response.data).list);
            this.presenter.view.showSelectedMembers(list, isLocal);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        // The log label names the local variant of the address-book load, which separates its
        // failures from the paged callback's in the logs.
        StringHelper.logFailure("loadMyAddressBookListLocal onDataFailure ==", errorInfo);
        Object view = this.presenter.view;
        if (view != null) {
            ((ProjectMemberAddActionFragmentContract.View) view).showEmptyTip(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        // onRefresh is called only while a view is attached.
        Object view = this.presenter.view;
        if (view != null) {
            ((ProjectMemberAddActionFragmentContract.View) view).onRefresh();
        }
    }
}
