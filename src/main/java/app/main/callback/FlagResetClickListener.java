/*
 * Click handler that opens the address book through the app router, passing false as its single
 * flag.
 */
package app.main.callback;

import android.view.View;

import com.selvotra.mind.module.main.view.MainActivity;

import app.navigation.AppRouter;

public class FlagResetClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FlagResetClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // Nothing from the activity or the view is used.
        AppRouter.getInstance().openAddressBook(false);
    }
}
