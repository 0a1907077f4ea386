/*
 * Delivers the result of a fuzzy address-book search to the forward-action fragment's view. On
 * success it logs the resultList captured at construction and passes the keyword, together with
 * the list from the response body, to showMemberSearchResult. onErrorFallback shows the error
 * message, and onFinish refreshes the view. Each view call is skipped while presenter.view is
 * null.
 */
package app.project.vertex.forward.callback;

import android.util.Log;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;
import com.selvotra.mind.module.project.vertex.forward.action.presenter.ProjectVertexForwardActionFragmentPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

import java.util.List;

public class FuzzyFindAddressBookCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<ProjectMemberSearchResultItem>>> {
    public final ProjectVertexForwardActionFragmentPresenter presenter;
    /**
     * Raw list captured at construction; within this class it is only used in the log line.
     */
    public final List resultList;
    public final String keyword;

    public FuzzyFindAddressBookCallback(ProjectVertexForwardActionFragmentPresenter presenter, List resultList, String keyword) {
        this.presenter = presenter;
        this.resultList = resultList;
        this.keyword = keyword;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<ProjectMemberSearchResultItem>> t) {
        CommonResponse response = (CommonResponse) t;
        final int code = response.code;

        if (presenter.view != null) {
            LogUtils.log(Log.INFO, "ProjectVertexForwardActionFragmentPresenter", "fuzzyFindAddressBook onDataSuccess: resultList=" + resultList);
            // The results shown come from response.data's list, not from the resultList field, and
            // response.data must be a CommonResponseBody or this cast fails.
            presenter.view.showMemberSearchResult(keyword, ((CommonResponseBody) response.data).list);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        StringHelper.concatErrorInfo("fuzzyFindAddressBook onDataFailure ==", errorInfo);
        if (presenter.view != null) {
            presenter.view.showError(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        if (presenter.view != null) {
            presenter.view.onRefresh();
        }
    }
}
