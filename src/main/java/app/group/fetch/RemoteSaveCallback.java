/*
 * Listener attached to a remote fetch's BaseCallback. When a delivered response carries a non-null
 * list, it runs SaveFetchedGroupsTask through RxUtils.runNow and logs the list size and the timing
 * around that call. The fields carry the fetcher, URL and query condition that the task turns into
 * a cache key.
 */
package app.group.fetch;

import android.util.Log;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.utils.LogUtils;

import app.net.errors.BaseCallback;
import app.rxutil.RxUtils;

import java.util.List;

public class RemoteSaveCallback implements BaseCallback.Listener {
    public final GroupDataFetcher repository;
    public final String url;
    public final String queryCondition;

    public RemoteSaveCallback(GroupDataFetcher repository, String url, String queryCondition) {
        this.repository = repository;
        this.url = url;
        this.queryCondition = queryCondition;
    }

    @Override
    public void onResult(Object response) {
        // The casts require a CommonResponse whose data is a CommonResponseBody. A response with
        // null data throws NullPointerException here.
        List list = ((CommonResponseBody) ((CommonResponse) response).data).list;
        if (list != null) {
            String TAG23 = GroupDataFetcher.TAG23;
            LogUtils.log(Log.WARN, TAG23, (new StringBuilder()).append("fetchFromRemote onSave: list=").append(list.size()));
            long startMillis = System.currentTimeMillis();
            LogUtils.log(Log.WARN, TAG23, (new StringBuilder()).append("fetchFromRemote onSave: 00=").append(startMillis));
            // Timing is measured around runNow. The "44" entry is end minus start: for example,
            // 1500 and 1520 log 20.
            RxUtils.runNow(new SaveFetchedGroupsTask(this, (Object) null));
            long endMillis = System.currentTimeMillis();
            LogUtils.log(Log.WARN, TAG23, (new StringBuilder()).append("fetchFromRemote onSave: 33=").append(endMillis));
            LogUtils.log(Log.WARN, TAG23, (new StringBuilder()).append("fetchFromRemote onSave: 44=").append(endMillis - startMillis));
        }
    }
}
