/*
 * Closes the search screen by finishing the activity when the close view is clicked. It keeps no
 * state besides that activity.
 */
package view.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.isolated.search.view.VertexIsolatedSearchActivity;

public class CloseClickListener implements View.OnClickListener {

  public final VertexIsolatedSearchActivity activity;

  public CloseClickListener(
      VertexIsolatedSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
