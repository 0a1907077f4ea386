/*
 * Converts one uid into a person row of the authorization list and appends it to the list given at
 * construction. Each call logs the uid and looks it up in the AddressBookManager singleton. When
 * an entry is found, it copies the uid, display name, avatar URL and color into a new row. Uids
 * with no entry add nothing beyond the log line.
 */
package vertex.share.authorization.data;

import android.util.Log;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.vertex.share.authorization.model.entity.VertexShareAuthorizationItem;
import com.selvotra.utils.LogUtils;

import app.address.data.AddressBookManager;
import app.util.AppUtils;
import app.util.text.StringHelper;
import com.annimon.stream.function.Consumer;

import java.util.List;

public final class VertexShareAuthorizationItemConsumer implements Consumer {
    /**
     * This list is shared with the caller, which sorts it and appends to it after every uid has
     * been consumed.
     */
    public final List resultList;

    @Override
    public final void accept(Object obj) {
        List list = this.resultList;
        // The cast assumes that every element passed in is a String uid.
        String str = (String) obj;
        LogUtils.log(Log.VERBOSE, VertexShareAuthorizationDataBuilder.TAG, StringHelper.concatStrings("convertToMultiItemEntityList: a=", str));
        AddressBookEntity addressBookById = AddressBookManager.getInstance().getAddressBookById(str);
        // Skipping unknown uids here is why the final list can be shorter than the input list of
        // uids.
        if (addressBookById != null) {
            VertexShareAuthorizationItem vertexShareAuthorizationItem = new VertexShareAuthorizationItem();
            vertexShareAuthorizationItem.uid = addressBookById.uid;
            vertexShareAuthorizationItem.name = AppUtils.CollectionUtils.getDisplayName(addressBookById);
            vertexShareAuthorizationItem.avatarUrl = addressBookById.headUrl;
            vertexShareAuthorizationItem.color = addressBookById.color;
            list.add(vertexShareAuthorizationItem);
        }
    }

    public VertexShareAuthorizationItemConsumer(List list) {
        this.resultList = list;
    }
}
