/*
 * Click handler that opens the address-book finder through the AppRouter singleton. The stored
 * activity plays no part in the click.
 */
package app.vertex.share.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.share.view.VertexShareActivity;

import app.navigation.AppRouter;

public class ShareActionClickListener implements View.OnClickListener {

    public final VertexShareActivity activity;

    public ShareActionClickListener(VertexShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppRouter.getInstance().openAddressBookFinder();
    }
}
