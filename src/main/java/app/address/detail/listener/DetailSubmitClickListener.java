/*
 * Sends the detail screen's current entity over the default EventBus as an address-book
 * more-operation request when the submit view is tapped. The message fills the same target, type
 * and data fields of TargetInfo that the root-row listener fills for the vertex module.
 */
package app.address.detail.listener;

import android.view.View;

import app.address.event.AddressBookBaseRequest;
import app.event.TargetInfo;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.user.module.address.book.detail.view.AddressBookDetailActivity;

public class DetailSubmitClickListener implements View.OnClickListener {
    public final AddressBookDetailActivity activity;

    public DetailSubmitClickListener(AddressBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddressBookEntity entity = activity.entity;
        TargetInfo msg = new AddressBookBaseRequest();
        msg.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        msg.type = AddressBookEvent.TYPE_ADDRESS_BOOK_MORE_OPERATION_REQUEST;
        // The entity is read and serialized on each click, so the request reflects its state at
        // that moment.
        msg.data = com.alibaba.fastjson.JSON.toJSONString(entity);
        org.greenrobot.eventbus.EventBus.getDefault().post(msg);
    }
}
