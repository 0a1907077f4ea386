/*
 * Click handler that closes the add-result screen: it posts the back event, then the continue
 * event, and only then finishes the activity.
 */
package address.book.add.result.click;

import android.view.View;

import com.selvotra.user.module.address.book.add.result.view.AddressBookAddResultActivity;

public class ResultCloseClickListener implements View.OnClickListener {
  private final AddressBookAddResultActivity activity;

  public ResultCloseClickListener(AddressBookAddResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.postBackEvent();
    activity.postContinueEvent();
    activity.finish();
  }
}
