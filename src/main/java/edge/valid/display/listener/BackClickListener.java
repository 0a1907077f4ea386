package edge.valid.display.listener;

import android.view.View;

/**
 * Toolbar back arrow of the valid edge screen: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {
    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public BackClickListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }
}
