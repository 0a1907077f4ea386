package app.addressbook.listener;

import android.view.View;

import app.address.event.AddressBookBaseRequest;
import app.event.TargetInfo;
import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.user.module.address.book.adapter.AddressBookItemAdapter;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.user.module.address.book.model.entity.AddressBookWrapItem;
import org.greenrobot.eventbus.EventBus;

/**
 * Click handler that posts an item-detail event for one address-book entry on the default
 * EventBus, using the common address-book target and the item-detail-show type.
 */
public class AddressBookItemClickListener implements View.OnClickListener {

    public final AddressBookItemAdapter adapter;
    public final AddressBookItem item;

    public AddressBookItemClickListener(AddressBookItemAdapter adapter, AddressBookItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        TargetInfo event = new AddressBookBaseRequest();
        event.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        event.type = AddressBookEvent.TYPE_ADDRESS_BOOK_ITEM_DETAIL_SHOW;
        // The item is wrapped together with the adapter's sectionKey as read at click time, so the
        // payload also carries the section the entry belongs to. The wrapper is sent as a fastjson
        // string rather than as an object.
        event.data = JSON.toJSONString(new AddressBookWrapItem(adapter.sectionKey, item));
        EventBus.getDefault().post(event);
    }
}
