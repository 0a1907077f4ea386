/*
 * Submit-button handler that queues a SubmitAddressBookTask on the activity's clickThrottle
 * subject without checking the input; the blank check happens inside the task.
 */
package address.book.add.view.listener;

import android.view.View;

import com.selvotra.user.module.address.book.add.view.AddressBookAddActivity;

public class SubmitClickListener implements View.OnClickListener {
  private final AddressBookAddActivity activity;

  public SubmitClickListener(AddressBookAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.clickThrottle.subject.onNext(new SubmitAddressBookTask(activity));
  }
}
