package app.addressbook.listener;

import android.view.View;

import app.address.event.AddressBookBaseRequest;
import app.event.TargetInfo;
import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.user.module.address.book.adapter.AddressBookItemAdapter;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import org.greenrobot.eventbus.EventBus;

/**
 * Click handler that requests the address-book delete-request dialog for one item. It posts an
 * AddressBookBaseRequest on the default EventBus with the common target, the
 * delete-request-show-dialog type and the item as data.
 */
public class AddressBookEditClickListener implements View.OnClickListener {
    public final AddressBookItemAdapter adapter;
    public final AddressBookItem item;

    public AddressBookEditClickListener(AddressBookItemAdapter adapter, AddressBookItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        TargetInfo event = new AddressBookBaseRequest();
        event.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        event.type = AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_REQUEST_SHOW_DIALOG;
        // The item travels as fastjson text, so the subscriber has to parse it back and gets a
        // separate copy rather than this instance.
        event.data = JSON.toJSONString(item);
        EventBus.getDefault().post(event);
    }
}
