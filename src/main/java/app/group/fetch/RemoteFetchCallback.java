/*
 * Network callback for the id-list GET issued by GroupDataFetcher. On a reply with code 200, it
 * stores the returned ids in Realm through an async batch transaction and in CacheManager. It then
 * replaces the response list with CacheManager's id stock list before delivering it. Transport
 * failures become an ErrorInfo passed to deliverError, and onFinish is forwarded unchanged.
 */
package app.group.fetch;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.cache.disk.CacheManager;
import app.net.errors.BaseCallback;
import app.vertex.sync2.BatchForEachTransaction;
import app.vertex.sync2.IdSyncHelper;
import app.vertex.sync2.SaveIdListErrorCallback;
import app.vertex.sync2.SaveIdListSuccessCallback;
import io.realm.Realm;
import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RemoteFetchCallback extends ResponseCallback<CommonResponse<CommonResponseBody<String>>> {
    public final GroupDataFetcher repository;
    public final BaseCallback callback;

    public RemoteFetchCallback(GroupDataFetcher repository, BaseCallback callback) {
        super();

        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response response) {
        String message = "fetchFromRemote: onFailed response=" + response.getException();
        Throwable throwable = response.getException();
        if (throwable != null) {
            throwable.printStackTrace();
        }

        // The HTTP status code and message are copied into ErrorInfo. The exception itself is only
        // printed.
        ErrorInfo errorInfo = new ErrorInfo();
        int errorCode = response.code();
        errorInfo.setErrorCode(errorCode);
        errorInfo.setErrorMessage(response.message());
        this.callback.deliverError(errorInfo);
    }

    @Override
    public void onFinish() {
        this.callback.onFinish();
    }

    @Override
    public void onSuccess2(CommonResponse<CommonResponseBody<String>> object) {
        CommonResponse response = (CommonResponse) object;
        // Any other code skips all the saving steps, but the response is still delivered
        // unchanged.
        if (response.code == 200) {
            GroupDataFetcher fetcher = this.repository;
            List ids = ((CommonResponseBody) response.data).list;
            Objects.requireNonNull(fetcher);
            IdSyncHelper helper = IdSyncHelper.getInstance();
            GroupSyncCallback syncCallback = new GroupSyncCallback(fetcher);
            Objects.requireNonNull(helper);
            long startNanoTime = System.nanoTime();
            Realm runner = Realm.getDefaultInstance();
            ArrayList idList = new ArrayList();
            // The Realm transaction runs asynchronously. The saveIdList call and the list swap
            // below therefore proceed without waiting for the transaction to finish.
            runner.executeTransactionAsync(
                    new BatchForEachTransaction(helper, ids, startNanoTime, idList),
                    new SaveIdListSuccessCallback(helper, startNanoTime, runner, syncCallback, idList),
                    new SaveIdListErrorCallback(helper, startNanoTime, runner, syncCallback)
            );
            // CacheManager receives the server's list here, before the next step replaces
            // data.list with the stock list.
            CacheManager.getInstance().saveIdList(((CommonResponseBody) response.data).list);

            ((CommonResponseBody) response.data).list = CacheManager.getInstance().getIdStockList();
        }

        // Runs for every reply that reaches onSuccess2, including non-200 codes. For code 200,
        // anything reading data.list afterwards sees the stock list rather than the server's.
        this.callback.deliverResult(response);
    }
}
