/*
 * Done-button handler with the same sequence as the close handler: back event, continue event,
 * then finish() on the add-result activity.
 */
package address.book.add.result.click;

import android.view.View;

import com.selvotra.user.module.address.book.add.result.view.AddressBookAddResultActivity;

public class ResultDoneClickListener implements View.OnClickListener {
  private final AddressBookAddResultActivity activity;

  public ResultDoneClickListener(AddressBookAddResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.postBackEvent();
    activity.postContinueEvent();
    activity.finish();
  }
}
