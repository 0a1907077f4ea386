package com.selvotra.user.module.address.book.add.ack.presenter;

import com.selvotra.user.module.address.book.add.ack.contract.AddressBookAddAckContract;

import app.addressbook.ack.callback.PostNotificationAckCallback;
import app.addressbook.ack.callback.ReadNotificationCallback;

/**
 * Sends the answer to a request, or marks it read; the results reach the view through the
 * callbacks.
 */
public class AddressBookAddAckPresenter extends AddressBookAddAckContract.Presenter {

    @Override
    public void postNotificationAck(String ack, String type, String pushId) {
        model.postNotificationAck(ack, type, pushId, new PostNotificationAckCallback(this, ack, type, pushId));
    }

    @Override
    public void readNotificationSingle(String type, String pushId) {
        model.sendAckWithoutType(type, pushId, new ReadNotificationCallback(this, type, pushId));
    }
}
