/*
 * Receives fuzzy-search results and passes them straight to the view together with the keyword
 * searched. Before showing them, it logs the caller-supplied resultList at INFO level. Unlike the
 * address-book callbacks, the returned items are not converted into member items. An error message
 * is shown as a short toast, and onRefresh is called whenever a view is attached.
 */
package project.member.add.action.callbacks;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.project.member.add.action.contract.ProjectMemberAddActionFragmentContract;
import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;
import com.selvotra.mind.module.project.member.add.action.presenter.ProjectMemberAddActionFragmentPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

import java.util.List;

/**
 * 模糊搜索回调
 */
public class FuzzyFindCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<ProjectMemberSearchResultItem>>> {
    public final ProjectMemberAddActionFragmentPresenter presenter;
    /**
     * A raw list supplied by the caller; in this class it is only printed in the success log
     * message.
     */
    public final List resultList;
    /**
     * Sent back to the view with the results so they can be shown against the keyword that
     * produced them.
     */
    public final String keyword;

    public FuzzyFindCallback(ProjectMemberAddActionFragmentPresenter presenter, List resultList, String keyword) {
        this.presenter = presenter;
        this.resultList = resultList;
        this.keyword = keyword;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<ProjectMemberSearchResultItem>> o) {
        CommonResponse response = (CommonResponse) o;
        int code = response.code;
        if (this.presenter.view != null) {
            // The log tag is the presenter's class name, so these lines appear alongside the
            // presenter's own log output.
            LogUtils.printLog(Log.INFO, "ProjectMemberAddActionFragmentPresenter",
                    StringHelper.newBuilder("fuzzyFindAddressBook onDataSuccess: resultList=").append(resultList).toString());
            // The body's list holds ProjectMemberSearchResultItem entries and is handed over as
            // returned, with no keyword conversion.
            this.presenter.view
                    .showSearchResult(keyword, ((CommonResponseBody) response.data).list);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        StringHelper.logFailure("fuzzyFindAddressBook onDataFailure ==", errorInfo);
        Object view = this.presenter.view;
        if (view != null) {
            ((ProjectMemberAddActionFragmentContract.View) view).showToast(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        // Runs the same view null check as the other handlers before calling onRefresh.
        Object view = this.presenter.view;
        if (view != null) {
            ((ProjectMemberAddActionFragmentContract.View) view).onRefresh();
        }
    }
}
