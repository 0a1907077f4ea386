/*
 * Fetches one address book entry from the server through a lazily created singleton. fetchRemote
 * has the base class build the parameter map and URL, logs a condition built from the request's
 * uid, and then posts the request. RemoteEntityCallback receives the reply, saves the entity
 * locally and forwards the response to the caller's callback.
 */
package app.addressbook.fetch;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.request.RefreshAddressBookRequestBody;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.utils.LogUtils;

import app.data.center.DataRegistry;
import app.net.errors.BaseCallback;
import app.request.BaseRequest;
import app.util2.StringUtils;

import java.util.Map;

public class AddressBookEntityRepository extends BaseRequest<CommonResponse<CommonResponseBody<AddressBookEntity>>> {
    public static final String TAG = "g";
    /**
     * Volatile is what makes the double-checked locking in getInstance hold, so a thread reading a
     * non-null instance also sees it fully constructed.
     */
    public static volatile AddressBookEntityRepository instance = null;

    public static AddressBookEntityRepository getInstance() {
        if (instance == null) {
            synchronized (AddressBookEntityRepository.class) {
                if (instance == null) {
                    instance = new AddressBookEntityRepository();
                }
            }
        }
        return instance;
    }

    public AddressBookEntityRepository() {
        super();
    }

    @Override
    public void fetchRemote(final String signatureUrl, String urlSlug, final boolean hasTokenFlag, final Object requestBody, final BaseCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> baseCallback) {
        // The third flag is false here, while AddressBookListRepository passes true on both of its
        // paths.
        final Map<String, Object> paramMap = super.buildParams(hasTokenFlag, requestBody,false, true);
        super.buildUrl(signatureUrl, paramMap);
        // The condition string is only written to the log; it does not become part of the posted
        // request.
        String queryCondition = buildQueryCondition(requestBody);
        LogUtils.log(Log.WARN, TAG, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");
                // The token flag sent with the request comes from DataRegistry's flags for this
                // URL, not from the hasTokenFlag argument, which only feeds buildParams.
                CommonServiceModel.getInstance().post(signatureUrl, paramMap, hasTokenFlag(DataRegistry.typeFlagsFor(signatureUrl)), new RemoteEntityCallback(AddressBookEntityRepository.this, signatureUrl, baseCallback));
    }

    /**
     * Only a RefreshAddressBookRequestBody with a non-empty uid yields text: uid "u1" gives "uid =
     * 'u1'". Any other body, or an empty uid, returns null rather than an empty string.
     */
    @Override
    public String buildQueryCondition(Object requestBody) {
        StringBuilder condition = new StringBuilder();
        if (requestBody instanceof RefreshAddressBookRequestBody) {
            RefreshAddressBookRequestBody addressBookListRequestBody = (RefreshAddressBookRequestBody) requestBody;
            if (!StringUtils.isEmpty(addressBookListRequestBody.uid)) {
                if (condition.length() > 0) {
                    condition.append(" and ");
                }
                condition.append("uid = '").append(addressBookListRequestBody.uid).append("'");
            }
        }
        return condition.length() > 0 ? condition.toString() : null;
    }

}
