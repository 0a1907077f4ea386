/*
 * Runs after each global layout pass of the home message list. When the list is not showing its
 * last item in full, it recomputes floating button and search bar visibility from the activity's
 * search state.
 */
package app.home.listener;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.mind.module.home.view.HomeActivity;
import com.selvotra.utils.ViewHelper;

public class ScrollToBottomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final HomeActivity activity;
   public ScrollToBottomLayoutListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onGlobalLayout() {
      RecyclerView.LayoutManager layoutManager = this.activity.recyclerView.getLayoutManager();
      // With any other layout manager the check is skipped entirely.
      if (layoutManager instanceof LinearLayoutManager) {
         int lastCompletelyVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
         String tag = HomeActivity.TAG;
         String tag1 = HomeActivity.TAG;
         int itemCount = this.activity.messageListAdapter.getItemCount();
         // Example: with 10 items and position 8 as the last fully visible one, 8 < 9, so
         // visibility is updated. When no item is fully visible the position is -1, which also
         // passes.
         if (lastCompletelyVisiblePosition < itemCount - 1) {
            boolean isSearchActive = this.activity.isSearchActive();
            ViewHelper.setVisible(this.activity.floatingButtonView, !isSearchActive);
            ViewHelper.setVisible(this.activity.searchBarView, !isSearchActive && this.activity.searchPanelOpen && !this.activity.inSearchMode);
         }
      }

   }
}
