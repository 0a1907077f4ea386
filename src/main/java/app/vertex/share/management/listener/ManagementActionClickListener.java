/*
 * Click handler that opens the address-book finder through the AppRouter singleton. The stored
 * management activity is not used by the click.
 */
package app.vertex.share.management.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.share.management.view.VertexShareManagementActivity;

import app.navigation.AppRouter;

public class ManagementActionClickListener implements View.OnClickListener {

    public final VertexShareManagementActivity activity;

    public ManagementActionClickListener(VertexShareManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppRouter.getInstance().openAddressBookFinder();
    }
}
