/*
 * Keeps the send button in step with the watched field. Only afterTextChanged acts, and it updates
 * both the activity's sendEnabled flag and the button's enabled state.
 */
package address.book.add.view.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvotra.user.module.address.book.add.view.AddressBookAddActivity;

public class AddressBookInputWatcher implements TextWatcher {
  private final AddressBookAddActivity activity;

  public AddressBookInputWatcher(AddressBookAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    String value = s.toString().trim();
    // Length is measured after trim, so "  " gives 0 and disables the button, while " a " becomes
    // "a" with length 1 and enables it.
    boolean enabled = value.length() >= 1;
    activity.sendEnabled = enabled;
    activity.sendButton.setEnabled(enabled);
  }
}
