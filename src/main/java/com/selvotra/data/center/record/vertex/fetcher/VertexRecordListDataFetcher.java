package com.selvotra.data.center.record.vertex.fetcher;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.CommonError;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.database.realm.manager.VertexRecordRealmManager;
import com.selvotra.data.center.fetcher.DataFetcher;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.request.GetVertexRecordListRequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton fetcher for the vertex records of an owner, read from the local Realm store.
 */
public class VertexRecordListDataFetcher extends DataFetcher<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> {
    private static final String TAG = "VertexRecordListDataFetcher";
    private static volatile VertexRecordListDataFetcher sInstance;

    private VertexRecordListDataFetcher() {
    }

    public static VertexRecordListDataFetcher getInstance() {
        if (sInstance == null) {
            synchronized (VertexRecordListDataFetcher.class) {
                if (sInstance == null) {
                    sInstance = new VertexRecordListDataFetcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * The single entityId is used only when entityIdList is null. For any other params type
     * nothing is queried and fetchCallback is never called.
     */
    @Override
    public void fetchFromLocal(final String url, final String requestName, boolean needUIR,
                               final Object params, final boolean onlyLocalData,
                               final DataFetchCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> fetchCallback) {
        if (params instanceof GetVertexRecordListRequestBody) {
            GetVertexRecordListRequestBody requestBody = (GetVertexRecordListRequestBody) params;
            List<String> idList = requestBody.entityIdList;
            if (idList == null) {
                idList = new ArrayList<>(1);
                idList.add(requestBody.entityId);
            }
            VertexRecordRealmManager.getInstance().findAllAsync(requestBody.owner, idList, requestBody.isUpdate,
                    requestBody.fuzzy, new VertexRecordRealmManager.FindAllCallback() {
                @Override
                public void onFindAll(boolean success, List<PureVertexRecordEntity> list) {
                    callbackFetchFromLocalResult(success, list, fetchCallback);
                }
            });
        }
    }

    /**
     * Delivered on the UI thread; a local failure arrives as code 4000 with no data.
     */
    private void callbackFetchFromLocalResult(final boolean isSuccess, final List<PureVertexRecordEntity> list,
                                              final DataFetchCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> fetchCallback) {
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<PureVertexRecordEntity>> response = new CommonResponse<>();
                if (isSuccess) {
                    CommonResponseBody<PureVertexRecordEntity> body = new CommonResponseBody<>();
                    body.list = list;
                    response.data = body;
                    response.code = 200;
                    response.message = CommonError.ErrorMessage.COMMON_SUCCESS;
                } else {
                    response.code = 4000;
                }
                fetchCallback.onSuccess(response);
            }
        });
    }
}
