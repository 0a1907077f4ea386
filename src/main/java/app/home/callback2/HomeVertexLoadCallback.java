/*
 * Delivers a single vertex loaded from the server to the view, together with display options fixed
 * at request time. On success the body's entity, cast to PureVertexEntity, goes to
 * onLoadVertexSuccess with the entities list and five flags. On error, onLoadVertexFailure
 * receives the message, four of those flags, keyword and sortOrder. Each path then calls
 * onRequestSucceeded or onRequestFailed.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

import java.util.List;

/**
 * 加载顶点详情回调
 */
public class HomeVertexLoadCallback extends ErrorHandlingCallback {

    public final HomePresenter presenter;
    /**
     * Raw List passed through to the success call only.
     */
    public final List entities;
    public final boolean showEmpty;
    public final boolean showHeader;
    /**
     * Used only on success; the failure call omits it.
     */
    public final boolean showFooter;
    public final boolean hideTitle;
    public final boolean enableEdit;
    /**
     * keyword and sortOrder reach the view only on failure; the success call does not take them.
     */
    public final String keyword;
    public final String sortOrder;

    public HomeVertexLoadCallback(HomePresenter presenter, List entities, boolean showEmpty, boolean showHeader,
                                  boolean showFooter, boolean hideTitle, boolean enableEdit, String keyword, String sortOrder) {
        this.presenter = presenter;
        this.entities = entities;
        this.showEmpty = showEmpty;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.hideTitle = hideTitle;
        this.enableEdit = enableEdit;
        this.keyword = keyword;
        this.sortOrder = sortOrder;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onLoadVertexFailure(errorInfo.getErrorMessage(), showEmpty, showHeader, hideTitle, enableEdit, keyword, sortOrder);
            presenter.view.onRequestFailed();
        }
    }

    @Override
    public void consume(Object response) {
        CommonResponse commonResponse = (CommonResponse) response;
        if (presenter.view != null) {
            // The body entity is cast, so an entity that is not a PureVertexEntity throws
            // ClassCastException here.
            presenter.view.onLoadVertexSuccess((PureVertexEntity) ((CommonResponseBody) commonResponse.data).entity, entities, showEmpty, showHeader, showFooter, hideTitle, enableEdit);
            presenter.view.onRequestSucceeded();
        }
    }

    @Override
    public void onFinish() {
    }

}
