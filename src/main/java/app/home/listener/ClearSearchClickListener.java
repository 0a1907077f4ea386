/*
 * On click, leaves search mode and empties the activity's edge search results, while the keyword
 * results in mKeywordResults are left as they are.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;

import java.util.Objects;

public class ClearSearchClickListener implements View.OnClickListener {
  public final HomeActivity activity;

  public ClearSearchClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    HomeActivity activity = this.activity;
    activity.setSearchMode(false);
    activity.mEdgeResults.clear();
    Objects.requireNonNull(activity);
  }
}
