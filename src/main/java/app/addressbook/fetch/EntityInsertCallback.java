/*
 * Completion callback for saving one fetched address book entity locally; it only logs the success
 * flag and does nothing with the saved list.
 */
package app.addressbook.fetch;

import android.util.Log;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.utils.LogUtils;

import app.vertex.sync2.AddressBookRepository;

import java.util.List;

public class EntityInsertCallback implements AddressBookRepository.AddressBookCallback {

    public EntityInsertCallback(AddressBookEntityRepository repository) {
    }

    @Override
    public void onResult(boolean success, List<AddressBookEntity> list) {
        LogUtils.log(Log.DEBUG, AddressBookEntityRepository.TAG, "saveAddressBookEntity onInsert: success=" + success);
    }

}
