/*
 * Click listener that navigates through ARouter to the address-book notification page at the route
 * path given below. The activity is stored but not needed for navigation.
 */
package app.addressbook.listener2;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvotra.user.module.address.book.view.AddressBookActivity;

import app.navigation.AppRouter;

public class NotificationAddressBookClickListener implements View.OnClickListener {
    public final AddressBookActivity activity;

    public NotificationAddressBookClickListener(AddressBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppRouter.getInstance();
        // The route string must match the path under which the target page is registered with
        // ARouter, or navigation finds no destination.
        ARouter.getInstance().build("/mine/center/notification/address/book").navigation();
    }
}
