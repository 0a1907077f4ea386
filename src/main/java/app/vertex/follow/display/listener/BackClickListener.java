/*
 * Closes the display screen when the bound view is tapped, by calling finish on the activity given
 * at construction.
 */
package app.vertex.follow.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

public class BackClickListener implements View.OnClickListener {
    public final PelbeTixDisplayActivity activity;

    public BackClickListener(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
