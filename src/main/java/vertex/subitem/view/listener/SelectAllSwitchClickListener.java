/*
 * A click on the select-all switch logs the current item list and then runs the same static
 * select-all handler the activity exposes.
 */
package vertex.subitem.view.listener;

import android.util.Log;
import android.view.View;

import com.selvotra.mind.module.vertex.subitem.display.view.VertexSubitemDisplayActivity;
import com.selvotra.utils.LogUtils;

public class SelectAllSwitchClickListener implements View.OnClickListener {
  public final VertexSubitemDisplayActivity activity;

  public SelectAllSwitchClickListener(VertexSubitemDisplayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    LogUtils.log(Log.INFO, VertexSubitemDisplayActivity.tag,
        "initSelectAllSwitch onClick: mVertexSubitemDisplayItemList=" + activity.items);
    // The handler receives the activity explicitly because handleSelectAll is static.
    VertexSubitemDisplayActivity.handleSelectAll(activity);
  }
}
