/*
 * Click handler that empties the verification field and then calls the activity's onBackPressed,
 * so the text is cleared before any back handling runs.
 */
package address.book.add.view.listener;

import android.view.View;

import com.selvotra.user.module.address.book.add.view.AddressBookAddActivity;

public class ClearInputClickListener implements View.OnClickListener {
  private final AddressBookAddActivity activity;

  public ClearInputClickListener(AddressBookAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.verificationInfoView.setText("");
    activity.onBackPressed();
  }
}
