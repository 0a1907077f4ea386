/*
 * Completion callback for saving the fetched address book list locally; it only logs whether the
 * batch save succeeded and does nothing with the returned entities.
 */
package app.addressbook.fetch;

import android.util.Log;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.utils.LogUtils;

import app.vertex.sync2.AddressBookRepository;

import java.util.List;

public class ListInsertCallback implements AddressBookRepository.AddressBookCallback {

    public ListInsertCallback(AddressBookListRepository repository) {
    }

    @Override
    public void onResult(boolean success, List<AddressBookEntity> list) {
        LogUtils.log(Log.DEBUG, AddressBookListRepository.TAG, "saveAddressBookEntityList onInsert: success=" + success);
    }


}
