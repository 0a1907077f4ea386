/*
 * Handles the keyboard's Done and Send actions on the add-address-book screen. If the trimmed
 * verification text is blank, it shows a hint toast; otherwise it queues a SubmitAddressBookTask
 * through the activity's clickThrottle subject.
 */
package address.book.add.view.listener;

import com.selvotra.user.module.R;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import com.selvotra.user.module.address.book.add.view.AddressBookAddActivity;

public class AddressBookEditorActionListener implements TextView.OnEditorActionListener {
  private final AddressBookAddActivity activity;

  public AddressBookEditorActionListener(AddressBookAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE
        || actionId == EditorInfo.IME_ACTION_SEND) {
      //完成/发送
      if (StringUtils.isBlank(activity.verificationInfoView.getTextTrimmed())) {
        // The trimmed text is blank, so the hint is shown instead of submitting, and the action is
        // still reported as handled below.
        String message = ResourceUtils.getString(R.string.hints_input_verification_info);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, message);
      } else {
        // The task is not run here; it is passed to the subject, and that subject's subscriber
        // decides when it executes.
        activity.clickThrottle.subject.onNext(new SubmitAddressBookTask(activity));
      }
      return true;//true：自己处理该事件，false：该事件继续传播(父view继续处理)
    }
    // Any other IME action returns false, so its default handling still applies.
    return false;
  }
}
