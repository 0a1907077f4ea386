/*
 * Starts a refresh on click. The presenter's model first syncs group status from 0L with an
 * IncrementalUpdateCallback bound to the presenter, and then the presenter loads incremental data
 * from 0L with all four flags set.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.contract.HomeContract$Model;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.mind.module.home.view.HomeActivity;

import app.home.callback2.IncrementalUpdateCallback;

public class RefreshDataClickListener implements View.OnClickListener {
  public final HomeActivity activity;

  public RefreshDataClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The casts assume the activity's presenter is a HomePresenter and its model a
    // HomeContract$Model.
    HomePresenter presenter = (HomePresenter) this.activity.presenter;
    ((HomeContract$Model) presenter.model).syncGroupStatus(0L, new IncrementalUpdateCallback(
        presenter, true, true));
    ((HomePresenter) this.activity.presenter).loadIncrementalData(
        0L,
        true,
        true,
        true,
        true);
  }
}
