/*
 * Click handler that closes the address-book detail screen by finishing the activity it was built
 * with, whatever view was tapped.
 */
package app.address.detail.listener;

import android.view.View;

import com.selvotra.user.module.address.book.detail.view.AddressBookDetailActivity;

public class DetailCloseClickListener implements View.OnClickListener {
    public final AddressBookDetailActivity activity;

    public DetailCloseClickListener(AddressBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
