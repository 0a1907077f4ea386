/*
 * Confirm click handler that pushes a new AckSubmitTask of type "CONFIRM" into the activity's
 * clickThrottle.subject through onNext. That string later becomes the first argument of
 * postNotificationAck.
 */
package app.addressbook.ack.listener;

import android.view.View;

import com.selvotra.user.module.address.book.add.ack.view.AddressBookAddAckActivity;

public class AckConfirmClickListener implements View.OnClickListener {
    public final AddressBookAddAckActivity activity;

    public AckConfirmClickListener(AddressBookAddAckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clickThrottle.subject.onNext(new AckSubmitTask(activity, "CONFIRM"));
    }
}
