/*
 * Task run by RemoteSaveCallback after a remote fetch. It logs the current thread, derives a cache
 * key from the callback's URL and query condition via BaseRequest.buildKey, and starts an async
 * FileCache write under that key with a RequestSuccessLogger.
 */
package app.group.fetch;

import android.util.Log;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ThreadUtils;

import app.cache.disk.FileCache;
import app.request.BaseRequest;
import app.request.RequestSuccessLogger;
import app.rxutil.task.ValueTask;

public class SaveFetchedGroupsTask extends ValueTask<Object> {
    public final RemoteSaveCallback fetcher;

    public SaveFetchedGroupsTask(RemoteSaveCallback fetcher, Object value) {
        super(null);
        this.fetcher = fetcher;
    }

    @Override
    public void execute() {
        LogUtils.log(Log.ERROR, GroupDataFetcher.TAG23, (new StringBuilder()).append("fetchFromRemote onSave: thread=").append(ThreadUtils.getThreadInfo()));
        RemoteSaveCallback fetcher = this.fetcher;
        BaseRequest repository = fetcher.repository;
        String key = repository.buildKey(fetcher.url, fetcher.queryCondition);
        // The written value is always Boolean.FALSE, not the fetched list. Only the key varies, by
        // URL and condition.
        FileCache.getInstance().writeCacheAsync(key, Boolean.FALSE, new RequestSuccessLogger(repository));
    }
}
