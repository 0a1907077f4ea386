/*
 * Clicking the attached view hands the search field, its text at click time,
 * VertexSpanBuilder.LEFT_SINGLE_QUOTE and a true flag to KeywordSplitter.insertAtSelection. It
 * does not read any other activity state.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;

import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.list2.KeywordSplitter;

public class SearchSubmitClickListener implements View.OnClickListener {
   public final HomeActivity activity;

   public SearchSubmitClickListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      HomeActivity activity = this.activity;
      KeywordSplitter.insertAtSelection(activity.searchEditText,
              activity.searchEditText.getText().toString(),
              VertexSpanBuilder.LEFT_SINGLE_QUOTE,
              true);
   }
}
