/*
 * Click handler on the add-result screen that posts the done event in place of the back event,
 * then the continue event, and finishes the activity.
 */
package address.book.add.result.click;

import android.view.View;

import com.selvotra.user.module.address.book.add.result.view.AddressBookAddResultActivity;

public class ResultViewClickListener implements View.OnClickListener {
  private final AddressBookAddResultActivity activity;

  public ResultViewClickListener(AddressBookAddResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.postDoneEvent();
    activity.postContinueEvent();
    activity.finish();
  }
}
