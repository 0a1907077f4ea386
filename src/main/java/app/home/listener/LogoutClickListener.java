/*
 * On click, asks the AppRouter singleton to open vertex batch operation for the activity's current
 * mOrg.
 */
package app.home.listener;

import android.view.View;

import app.navigation.AppRouter;
import com.selvotra.mind.module.home.view.HomeActivity;

public class LogoutClickListener implements View.OnClickListener {
  public final HomeActivity activity;

  public LogoutClickListener(HomeActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    AppRouter.getInstance().openVertexBatchOperation(this.activity.mOrg);
  }
}
