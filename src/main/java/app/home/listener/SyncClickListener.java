/*
 * On click, starts asynchronous execution of the CommandCache singleton's command list. The stored
 * activity is not used by the click.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;

import app.command.cache.CommandCache;

public class SyncClickListener implements View.OnClickListener {
  public final HomeActivity activity;
  public SyncClickListener(HomeActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    CommandCache.getInstance().executeCommandListAsync();
  }
}
