/*
 * Deferred step that sends the acknowledgement request when executed. It reads the notification
 * type and pushId from the activity at execute time rather than at construction, then calls the
 * presenter's model.
 */
package app.addressbook.ack.listener;

import app.addressbook.ack.callback.PostNotificationAckCallback;
import app.rxutil.task.Step;
import com.selvotra.user.module.address.book.add.ack.view.AddressBookAddAckActivity;

public class AckSubmitTask extends Step<Void> {
    public final AddressBookAddAckActivity activity;
    public final String type;

    public AckSubmitTask(AddressBookAddAckActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void execute() {
        final String notifyType = activity.requestEntity.notifyType;
        final String notifyId = activity.pushId;
        // The callback's three string slots receive type, notifyType and pushId in that order, and
        // onAckSuccess passes them back in that same order.
        activity.presenter.model
                .postNotificationAck(type, notifyType, notifyId, new PostNotificationAckCallback(activity.presenter, type, notifyType, notifyId));
    }
}
