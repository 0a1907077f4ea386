/*
 * Click handler whose onClick does nothing, so a view it is attached to takes clicks without any
 * effect.
 */
package app.addressbook.ack.listener;

import android.view.View;

import com.selvotra.user.module.address.book.add.ack.view.AddressBookAddAckActivity;

public class AckNoOpClickListener implements View.OnClickListener {
    public AckNoOpClickListener(AddressBookAddAckActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
