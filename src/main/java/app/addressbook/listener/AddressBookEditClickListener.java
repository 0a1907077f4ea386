package app.addressbook.listener;

import android.view.View;

import app.address.event.AddressBookBaseRequest;
import app.event.TargetInfo;
import com.alibaba.fastjson.JSON;
import com.selvotra.user.module.address.book.adapter.AddressBookItemAdapter;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import org.greenrobot.eventbus.EventBus;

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
        event.target = 82176;
        event.type = 81985;
        // Sends the bare item as JSON, unlike the item click, which wraps it with the section key.
        event.data = JSON.toJSONString(item);
        EventBus.getDefault().post(event);
    }
}
