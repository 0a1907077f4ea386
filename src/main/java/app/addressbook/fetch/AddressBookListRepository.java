/*
 * Serves the address book list from two sources. fetchFromLocal runs an async Realm transaction
 * filtered by owner, name, limit and fuzzy; its success or error callback reports through
 * LocalFetchCallback to dispatchResponse, which wraps the outcome in a response on a separate
 * step. fetchRemote sends a GET and hands the reply to RemoteListCallback, which also saves the
 * list locally. buildQueryCondition renders the request fields as a readable condition that only
 * appears in log lines.
 */
package app.addressbook.fetch;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.request.GetAddressBookListRequestBody;
import com.selvotra.data.center.address.book.model.response.GetAddressBookListResponseBody;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.utils.LogUtils;

import app.data.center.DataRegistry;
import app.net.errors.BaseCallback;
import app.request.BaseRequest;
import app.rxutil.RxUtils;
import app.util2.StringUtils;
import app.vertex.sync2.AddressBookQueryTransaction;
import app.vertex.sync2.AddressBookRepository;
import app.vertex.sync2.FetchFromLocalErrorCallback;
import app.vertex.sync2.TreeSuccessCallback;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressBookListRepository extends BaseRequest<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>> {
    public static final String TAG = "a";
    public static volatile AddressBookListRepository instance = null;

    public static AddressBookListRepository getInstance() {
        if (instance == null) {
            synchronized (AddressBookListRepository.class) {
                if (instance == null) {
                    instance = new AddressBookListRepository();
                }
            }
        }
        return instance;
    }

    public AddressBookListRepository() {
        super();
    }

    @Override
    public void fetchFromLocal(final String signatureUrl, String urlSlug, boolean hasTokenFlag, final Object requestBody, boolean loginFlag, final BaseCallback<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>> baseCallback) {
        final Map<String, Object> paramMap = super.buildParams(hasTokenFlag, requestBody, true, true);
        final String loadKey = super.buildUrl(signatureUrl, paramMap);
        String queryCondition = buildQueryCondition(requestBody);
        LogUtils.log(Log.WARN, TAG, "fetchFromLocal: queryCondition=[ " + queryCondition + " ]");
        // A body of any other type runs no transaction, so baseCallback is never called for that
        // request.
        if (requestBody instanceof GetAddressBookListRequestBody) {
            GetAddressBookListRequestBody listBody = (GetAddressBookListRequestBody) requestBody;
            AddressBookRepository addressBookSync = AddressBookRepository.getInstance();
            String owner = listBody.owner;
            String name = listBody.name;
            long limit = listBody.limit;
            boolean fuzzy = listBody.fuzzy;
            // The anonymous callback captures baseCallback, so whichever Realm outcome fires ends
            // in dispatchResponse with the caller's callback.
            AddressBookRepository.LocalFetchCallback treeCallback = new AddressBookRepository.LocalFetchCallback() {

                @Override
                public void onTree(final boolean success, final List<AddressBookEntity> addressBookEntityList) {
                    AddressBookListRepository.dispatchResponse(AddressBookListRepository.this, success, addressBookEntityList, baseCallback);
                }
            };
            // The start time and the Realm instance opened here are passed to both the success and
            // the error callback, so either completion path receives the same pair.
            long startTime = System.nanoTime();
            Realm realm = Realm.getDefaultInstance();
            // The same list instance is given to the query transaction and to the success
            // callback, which is how query results get from the async transaction to the
            // completion side.
            ArrayList resultList = new ArrayList<>();
            // 在异步事务中按条件查询本地地址簿
            realm.executeTransactionAsync(new AddressBookQueryTransaction(addressBookSync, owner, name, limit, fuzzy, resultList),
                    new TreeSuccessCallback(addressBookSync, startTime, realm, treeCallback, resultList),
                    new FetchFromLocalErrorCallback(addressBookSync, startTime, realm, treeCallback));
        }
    }

    /**
     * The caller is notified through RxUtils.runAsync with a NotifyAddressBookListTask, not
     * directly from inside the Realm callback.
     */
    public static void dispatchResponse(final AddressBookListRepository repository, final boolean success, final List addressBookEntityList, final BaseCallback baseCallback) {
        RxUtils.runAsync(new NotifyAddressBookListTask(repository, success, addressBookEntityList, baseCallback));
    }

    @Override
    public void fetchRemote(final String signatureUrl, String urlSlug, final boolean hasTokenFlag, final Object requestBody, final BaseCallback<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>> baseCallback) {
        final Map<String, Object> paramMap = super.buildParams(hasTokenFlag, requestBody, true, true);
        super.buildUrl(signatureUrl, paramMap);
        String queryCondition = buildQueryCondition(requestBody);
        LogUtils.log(Log.WARN, TAG, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");
        // This uses GET where the single-entity repository uses POST; as there, the token flag
        // comes from DataRegistry's flags for the URL.
        CommonServiceModel.getInstance().get(signatureUrl, paramMap, hasTokenFlag(DataRegistry.typeFlagsFor(signatureUrl)), new RemoteListCallback(AddressBookListRepository.this, signatureUrl, baseCallback));
    }

    /**
     * Fields are joined with " and " in a fixed order: uid, name, remark, owner,
     * exclusiveStartKey, limit, fuzzy. Empty strings and a limit of zero or less are skipped. For
     * example, name "Ann", limit 20, fuzzy false gives "name = 'Ann' and limit = '20' and fuzzy =
     * 'false'".
     */
    @Override
    public String buildQueryCondition(Object requestBody) {
        StringBuilder condition = new StringBuilder();
        if (requestBody instanceof GetAddressBookListRequestBody) {
            GetAddressBookListRequestBody addressBookListRequestBody = (GetAddressBookListRequestBody) requestBody;
            if (!StringUtils.isEmpty(addressBookListRequestBody.uid)) {
                if (condition.length() > 0) {
                    condition.append(" and ");
                }
                condition.append("uid = '").append(addressBookListRequestBody.uid).append("'");
            }
            if (!StringUtils.isEmpty(addressBookListRequestBody.name)) {
                if (condition.length() > 0) {
                    condition.append(" and ");
                }
                condition.append("name = '").append(addressBookListRequestBody.name).append("'");
            }
            if (!StringUtils.isEmpty(addressBookListRequestBody.remark)) {
                if (condition.length() > 0) {
                    condition.append(" and ");
                }
                condition.append("remark = '").append(addressBookListRequestBody.remark).append("'");
            }
            if (!StringUtils.isEmpty(addressBookListRequestBody.owner)) {
                if (condition.length() > 0) {
                    condition.append(" and ");
                }
                condition.append("owner = '").append(addressBookListRequestBody.owner).append("'");
            }
            if (!StringUtils.isEmpty(addressBookListRequestBody.exclusiveStartKey)) {
                if (condition.length() > 0) {
                    condition.append(" and ");
                }
                condition.append("exclusiveStartKey = '").append(addressBookListRequestBody.exclusiveStartKey).append("'");
            }
            if (addressBookListRequestBody.limit > 0L) {
                if (condition.length() > 0) {
                    condition.append(" and ");
                }
                condition.append("limit = '").append(addressBookListRequestBody.limit).append("'");
            }
            // fuzzy is appended unconditionally, so a GetAddressBookListRequestBody always
            // produces a non-null string; null comes only from other body types.
            if (condition.length() > 0) {
                condition.append(" and ");
            }
            condition.append("fuzzy = '").append(addressBookListRequestBody.fuzzy).append("'");
        }
        return condition.length() > 0 ? condition.toString() : null;
    }


}
