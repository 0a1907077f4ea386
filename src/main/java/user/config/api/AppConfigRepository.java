/*
 * Requests a page of app configuration entries, filtered by this client's id, through one shared
 * repository. getInstance creates that single instance lazily, using double-checked locking on a
 * volatile field. fetchAppConfigList builds the request body and adds base, host and signed-token
 * headers. It then resolves the path through the route manager, issues a GET and hands the result
 * to the caller's callback.
 */
package user.config.api;

import com.selvotra.data.center.app.config.model.entity.AppConfigListFilterEntity;
import com.selvotra.user.module.config.model.request.GetAppConfigListRequestBody;

import java.util.HashMap;
import java.util.Map;

import app.config.task.ApiPaths;
import app.config.task.ConfigConstants;
import app.config.task.RequestSigner;
import app.config.endpoint.RouteConfigManager;
import app.navigation.RequestHeaders;
import net.rentarex.NetHelper;
import net.rentarex.callback.ResponseCallback;

public class AppConfigRepository {
    public static final String APP_ID = ConfigConstants.CLIENT_TAG;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static AppConfigRepository getInstance() {
        if (null == instance) {
            synchronized (AppConfigRepository.class) {
                if (null == instance) {
                    instance = new AppConfigRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Being volatile, the field lets threads that read it outside the lock see a fully built
     * instance.
     */
    public volatile static AppConfigRepository instance;

    public <T> void fetchAppConfigList(int start, int count, ResponseCallback<T> callBack) {
        NetHelper requestHelper = NetHelper.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        GetAppConfigListRequestBody bd = new GetAppConfigListRequestBody();
        AppConfigListFilterEntity filter = new AppConfigListFilterEntity();
        // The filter always carries this client's id, so callers cannot ask for another app's
        // entries.
        filter.app_id = APP_ID;
        bd.filter = filter;
        bd.start = start;
        bd.count = count;
        // The body object goes into the params map under the key "body" alongside nothing else.
        params.put("body", bd);
        Map<String, String> headers = RequestHeaders.createBaseHeaders();
        // The host header and the final URL are both derived from the same path, so they point at
        // one endpoint.
        RequestHeaders.addHostHeader(headers, ApiPaths.LIST_VERSIONS_PATH);
        // A fresh signed token is generated on every call rather than reused.
        headers.put("token", RequestSigner.generateSignedToken());

        String resolvedUrl = RouteConfigManager.getInstance().resolveUrl(ApiPaths.LIST_VERSIONS_PATH);
        requestHelper.get2(resolvedUrl, headers, params, callBack);
    }
}
