package com.selvotra.data.center.config.fetcher;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.CommonError;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.config.model.entity.ConfigEntity;
import com.selvotra.data.center.config.model.request.GetConfigRequestBody;
import com.selvotra.data.center.config.utils.CommonConfigCallback;
import com.selvotra.data.center.config.utils.ConfigHelper;
import com.selvotra.data.center.fetcher.DataFetcher;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.util2.StringUtils;

import java.util.List;

/**
 * Singleton fetcher for the config items of one category, read through ConfigHelper.
 */
public class ConfigDataFetcher extends DataFetcher<CommonResponse<CommonResponseBody<ConfigEntity>>> {
    private static final String TAG = "ConfigDataFetcher";
    private static volatile ConfigDataFetcher sInstance;

    private ConfigDataFetcher() {
    }

    public static ConfigDataFetcher getInstance() {
        if (sInstance == null) {
            synchronized (ConfigDataFetcher.class) {
                if (sInstance == null) {
                    sInstance = new ConfigDataFetcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * The list goes into body.list, and the first item whose name equals the requested name into
     * body.entity. A blank appCode lists the app's own configs. For any other params type the
     * callback is never called.
     */
    @Override
    public void fetchFromRemote(final String url, final String requestName, boolean needUIR, final Object params,
                                final DataFetchCallback<CommonResponse<CommonResponseBody<ConfigEntity>>> fetchCallback) {
        if (params instanceof GetConfigRequestBody) {
            final GetConfigRequestBody requestBody = (GetConfigRequestBody) params;
            CommonConfigCallback<List<ConfigEntity>> configCallback = new CommonConfigCallback<List<ConfigEntity>>() {
                @Override
                public void onSuccess(List<ConfigEntity> list) {
                    CommonResponseBody<ConfigEntity> body = new CommonResponseBody<>();
                    body.list = list;
                    if (!StringUtils.isBlank(requestBody.name) && list != null) {
                        for (ConfigEntity entity : list) {
                            if (requestBody.name.equals(entity.name)) {
                                body.entity = entity;
                                break;
                            }
                        }
                    }
                    CommonResponse<CommonResponseBody<ConfigEntity>> response = new CommonResponse<>();
                    response.data = body;
                    response.code = 200;
                    response.message = CommonError.ErrorMessage.COMMON_SUCCESS;
                    fetchCallback.onSuccess(response);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    fetchCallback.onFailed(errorInfo);
                }
            };
            if (StringUtils.isBlank(requestBody.appCode)) {
                ConfigHelper.getInstance().listConfigsAsync(requestBody.configCategory, requestBody.categoryCode, configCallback);
            } else {
                ConfigHelper.getInstance().listConfigsAsync(requestBody.appCode, requestBody.configCategory, requestBody.categoryCode, configCallback);
            }
        }
    }
}
