/*
 * Receives the result of a paged address-book request and hands it to the presenter's view. On
 * success, the entries are converted into member items using the search keyword. Those items are
 * shown together with the response's lastEvaluatedKey. On failure, the error is logged and its
 * message is shown as a network error. Every handler checks the presenter's view for null first,
 * so a response that arrives while no view is attached only logs.
 */
package project.member.add.action.callbacks;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.response.GetAddressBookListResponseBody;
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
public class AddressBookCallback extends ErrorInterceptCallback<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>> {
    /**
     * The presenter's view field is read on every callback rather than captured once, so the null
     * checks see the view as it is at that moment.
     */
    public final ProjectMemberAddActionFragmentPresenter presenter;
    /**
     * The keyword the request was made with, passed unchanged to the item conversion.
     */
    public final String keyword;

    public AddressBookCallback(ProjectMemberAddActionFragmentPresenter presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public void consume(CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>> o) {
        CommonResponse response = (CommonResponse) o;
        int code = response.code;
        if (this.presenter.view != null) {
            // The raw body is cast to GetAddressBookListResponseBody to read both the entry list
            // and lastEvaluatedKey, which goes to the view unchanged beside the converted list.
            List<ProjectMemberItem> list = ProjectMemberUtils
                    .toProjectMemberItems(this.keyword, ((GetAddressBookListResponseBody) response.data).list);
            this.presenter.view
                    .showMemberList(list, ((GetAddressBookListResponseBody) response.data).lastEvaluatedKey);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        // Logging happens before the view check, so a failure is recorded even with no view
        // attached.
        StringHelper.logFailure("loadMyAddressBookList onDataFailure ==", errorInfo);
        Object view = this.presenter.view;
        if (view != null) {
            ((ProjectMemberAddActionFragmentContract.View) view).showNetworkError(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        // Calls onRefresh on the view under the same null check as the success and error handlers.
        Object view = this.presenter.view;
        if (view != null) {
            ((ProjectMemberAddActionFragmentContract.View) view).onRefresh();
        }
    }
}
