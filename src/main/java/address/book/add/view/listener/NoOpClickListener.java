/*
 * Click listener whose constructor ignores the activity and whose onClick has an empty body; a
 * view with it set becomes clickable yet reacts to nothing.
 */
package address.book.add.view.listener;

import android.view.View;

import com.selvotra.user.module.address.book.add.view.AddressBookAddActivity;

/*
 * 消费点击事件
 */
public class NoOpClickListener implements View.OnClickListener {
  public NoOpClickListener(AddressBookAddActivity activity) {
  }

  @Override
  public void onClick(View v) {
  }
}
