/*
 * On click, asks the AppRouter singleton to open the EvtaTia display for the activity's current
 * mOrg, passing null as the second argument.
 */
package app.home.listener;

import android.view.View;

import app.navigation.AppRouter;
import com.selvotra.mind.module.home.view.HomeActivity;

public class ClearCacheClickListener implements View.OnClickListener {
  public final HomeActivity activity;
  public ClearCacheClickListener(HomeActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    AppRouter.getInstance().openEvtaTiaDisplay(activity.mOrg, null);
  }
}
