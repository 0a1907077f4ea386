/*
 * Model for answering an add-to-address-book request. Both methods forward to the shared
 * NotificationRequestManager instance and pass the caller's callback through unchanged, so results
 * arrive wherever that callback sends them.
 */
package com.selvotra.user.module.address.book.add.ack.model;

import com.selvotra.user.module.address.book.add.ack.contract.AddressBookAddAckContract;

import app.notification.network.NotificationRequestManager;
import net.rentarex.callback.ResponseCallback;

public class AddressBookAddAckModel extends AddressBookAddAckContract.Model {

    @Override
    public <T> void postNotificationAck(String ack, String type, String pushId, ResponseCallback<T> responseCallback) {
        NotificationRequestManager.getInstance().postNotificationAck(ack, type, pushId, responseCallback);
    }

    @Override
    public <T> void sendAckWithoutType(String type, String pushId, ResponseCallback<T> responseCallback) {
        // Uses the literal ack "NONE", the same value the activity posts when a notification is
        // only read.
        NotificationRequestManager.getInstance().postNotificationAck("NONE", type, pushId, responseCallback);
    }
}
