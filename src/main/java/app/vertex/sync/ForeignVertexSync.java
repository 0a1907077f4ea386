package app.vertex.sync;

import com.selvotra.common.mvx.model.request.CommonIncrementalRequestBody;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;

import app.addressbook.remote.AddressBookRemote;
import app.cache.disk.CacheManager;
import app.data.center.DataManager;
import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.DailyVertexUpdateHelper;
import app.vertex.cache.VertexApiUrls;

/**
 * Brings the notes others share with the user into the caches, as the home screen's foreign list
 * load does on its start and on a share change: api/vertex/v1/incrementForeignData from the stored
 * foreign version, through PureVertexRepository (which stores the version and saves the notes
 * under the user's uid), page by page until the latest. Then the address book comes again (the
 * lists show a shared note while its sharer is a contact, who may have been added on another
 * device) and the user's own space reloads (160000 / 159780 with the uid). A load asked for while
 * a request is out is not started.
 */
public class ForeignVertexSync extends ErrorHandlingCallback {
    public static boolean loading;

    public static void load() {
        if (!loading) {
            request(CacheManager.getInstance().getCategoryVersion("vertex_category_foreign"));
        }
    }

    static void request(long version) {
        loading = true;
        CommonIncrementalRequestBody body = new CommonIncrementalRequestBody();
        body.version = version;
        DataManager.getInstance().request(VertexApiUrls.INCREMENT_FOREIGN_DATA_URL, body, new ForeignVertexSync());
    }

    @Override
    public void consume(Object o) {
        CommonResponseIncrementalEntity entity = (CommonResponseIncrementalEntity) ((CommonResponseBody) ((CommonResponse) o).data).entity;
        if (!entity.latest) {
            request(entity.updateToVersion);
        } else {
            AddressBookRemote.getInstance().getAddressBookList(false, false, null, new ErrorHandlingCallback() {
                @Override
                public void onFinish() {
                    DailyVertexUpdateHelper.postVertexUpdateEvent(CacheManager.getInstance().getUid());
                }
            });
        }
    }

    @Override
    public void onFinish() {
        loading = false;
    }
}
