/*
 * Step that sends the add-address-book request. It reads the target uid and the trimmed
 * verification text from the activity, and returns without a request if that text is blank.
 * Otherwise it calls the presenter's model with an AddAddressBookCallback bound to the same
 * presenter and uid.
 */
package address.book.add.view.listener;

import com.selvotra.user.module.address.book.add.contract.AddressBookAddContract;
import com.selvotra.user.module.address.book.add.presenter.AddressBookAddPresenter;
import com.selvotra.user.module.address.book.add.view.AddressBookAddActivity;

import address.book.add.callback.AddAddressBookCallback;
import app.rxutil.task.Step;
import app.util2.StringUtils;

/*
 * 提交地址簿
 */
public class SubmitAddressBookTask extends Step<Void> {
  private final AddressBookAddActivity activity;

  public SubmitAddressBookTask(AddressBookAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void execute() {
    String uid = activity.addressBookEntity.uid;
    String verificationInfo = activity.verificationInfoView.getText().toString().trim();
    // The blank check is needed here too, because SubmitClickListener queues this task without
    // looking at the text.
    if (StringUtils.isBlank(verificationInfo)) {
      return;
    }
    AddressBookAddPresenter presenter = activity.presenter;
    AddressBookAddContract.Model model = presenter.model;
    // The response is handled by AddAddressBookCallback, which reports back to presenter.view.
    model.addAddressBook(uid, verificationInfo, new AddAddressBookCallback(presenter, uid));
  }
}
