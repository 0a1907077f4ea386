/*
 * Listener for AwesomeEditText that only keeps a reference to the add-address-book activity and
 * overrides no methods.
 */
package address.book.add.view.listener;

import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.user.module.address.book.add.view.AddressBookAddActivity;

public class AddressBookEditorListener implements AwesomeEditText.Listener {
  private final AddressBookAddActivity activity;

  public AddressBookEditorListener(AddressBookAddActivity activity) {
    this.activity = activity;
  }
}
