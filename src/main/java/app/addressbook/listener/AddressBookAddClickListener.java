package app.addressbook.listener;

import android.view.View;

import app.address.event.AddressBookBaseRequest;
import app.event.TargetInfo;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.user.module.address.book.adapter.AddressBookItemAdapter;
import org.greenrobot.eventbus.EventBus;

/**
 * Click handler for the add action in the address-book list. It posts an AddressBookBaseRequest on
 * the default EventBus with the common address-book target and the go-to-find type and no data, so
 * a subscriber for that target and type reacts to it.
 */
public class AddressBookAddClickListener implements View.OnClickListener {
    public final AddressBookItemAdapter adapter;

    public AddressBookAddClickListener(AddressBookItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TargetInfo event = new AddressBookBaseRequest();
        event.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        event.type = AddressBookEvent.TYPE_ADDRESS_BOOK_GO_TO_FIND;
        EventBus.getDefault().post(event);
    }
}
