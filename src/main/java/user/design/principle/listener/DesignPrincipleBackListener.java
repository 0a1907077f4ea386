/*
 * Finishes the design-principle screen when the bound view is clicked, using the activity held
 * from construction.
 */
package user.design.principle.listener;

import android.view.View;

import com.selvotra.user.module.design.principle.view.DesignPrincipleActivity;

public class DesignPrincipleBackListener implements View.OnClickListener {
    public final DesignPrincipleActivity activity;

    public DesignPrincipleBackListener(DesignPrincipleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.finish();
    }
}
