/*
 * Click handler that does nothing on a tap; the activity passed to its constructor is neither
 * stored nor used.
 */
package app.address.detail.listener;

import android.view.View;

import com.selvotra.user.module.address.book.detail.view.AddressBookDetailActivity;

public class DetailNoOpClickListener implements View.OnClickListener {
    public DetailNoOpClickListener(AddressBookDetailActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
