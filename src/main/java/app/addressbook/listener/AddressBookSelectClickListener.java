package app.addressbook.listener;

import android.view.View;

import androidx.annotation.DrawableRes;

import app.address.event.AddressBookBaseRequest;
import app.event.TargetInfo;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.user.module.R;
import com.selvotra.user.module.address.book.adapter.AddressBookItemAdapter;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.user.module.address.book.model.entity.AddressBookSelectItem;
import org.greenrobot.eventbus.EventBus;

/**
 * Toggles one address-book item's selection when it is clicked. It then updates that row's select
 * icon directly in the given view holder and announces the new state on the default EventBus.
 */
public class AddressBookSelectClickListener implements View.OnClickListener {
    public final AddressBookItemAdapter adapter;
    public final BaseViewHolder holder;
    public final AddressBookItem item;

    public AddressBookSelectClickListener(AddressBookItemAdapter adapter, BaseViewHolder holder, AddressBookItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        @DrawableRes final int image;
        // The XOR-assign flips isSelected in place and yields the new value: false becomes true
        // and shows select_green, while true becomes false and shows unselect_gray.
        if (item.isSelected ^= true) {
            image = R.drawable.select_green;
        } else {
            image = R.drawable.unselect_gray;
        }
        holder.setImageResource(R.id.item_address_book_select_icon, image);
        TargetInfo event = new AddressBookBaseRequest();
        event.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        event.type = AddressBookEvent.TYPE_ADDRESS_BOOK_SELECT_SINGLE;
        // Only the uid and the flag as it stands after the flip are sent, so receivers see the
        // state after the click.
        event.data = JSON.toJSONString(new AddressBookSelectItem(item.uid, item.isSelected));
        EventBus.getDefault().post(event);
    }
}
