/*
 * Click handler for the home refresh control; every click calls refreshHome on the activity with
 * false, whatever view was clicked.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;

public class HomeRefreshClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public HomeRefreshClickListener(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.refreshHome(false);
    }
}
