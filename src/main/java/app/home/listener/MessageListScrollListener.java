/*
 * Reacts to scroll state changes of the home message list. Each change sets the adapter's
 * showStatus flag and pushes the scrolling state into the style helper of each cached text-message
 * holder, releasing resources when a helper reports itself suppressed. The start of a drag posts
 * an event on the default EventBus. Finally the floating button and search bar visibility are
 * recomputed from the activity's search state, and updateScrollState(true) is called.
 */
package app.home.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.selvotra.mind.module.home.adapter.CustomMessageListAdapter;
import com.selvotra.mind.module.home.holder.CustomCommonTextMessageViewHolder;
import com.selvotra.mind.module.home.view.HomeActivity;
import com.selvotra.utils.ViewHelper;

import app.chat.click.ChatMessageViewHolder;
import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;
import com.annimon.stream.Stream;
import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class MessageListScrollListener extends RecyclerView.OnScrollListener {
   public final HomeActivity activity;

   public MessageListScrollListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
      String tag = HomeActivity.TAG;
      String tag1 = HomeActivity.TAG;
      CustomMessageListAdapter messageListAdapter = this.activity.messageListAdapter;
      // Any state other than idle counts as scrolling, so dragging and settling both set the flags
      // below to true.
      boolean isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
      messageListAdapter.showStatus = isScrolling;
      Stream stream = Stream.of(messageListAdapter.holderCache);
      while (stream.iterator().hasNext()) {
         MessageHolders.BaseMessageViewHolder messageViewHolder =
                 (MessageHolders.BaseMessageViewHolder) ((Map.Entry) stream.iterator().next()).getValue();
         // Only text-message holders carry a style helper; other holder types in the cache are
         // left alone.
         if (messageViewHolder instanceof CustomCommonTextMessageViewHolder) {
            ChatMessageViewHolder styleHelper = ((CustomCommonTextMessageViewHolder) messageViewHolder).styleHelper;
            styleHelper.isDestroyed = isScrolling;
            styleHelper.isSuppressed();
            styleHelper.hashCode();
            if (styleHelper.isSuppressed()) {
               styleHelper.releaseResources();
            }
         }
      }

      super.onScrollStateChanged(recyclerView, newState);
      // The event is posted only when a drag begins, not while the list settles or stops.
      if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
         Objects.requireNonNull(this.activity);
         TargetInfo event = new DetailedTargetInfo();
         event.target = 4352;
         event.type = 4105;
         EventBus.getDefault().post(event);
      }

      boolean isSearchActive = this.activity.isSearchActive();
      ViewHelper.setVisible(this.activity.floatingButtonView, !isSearchActive);
      // The floating button shows whenever no search is active. The search bar needs that too,
      // plus an open search panel and search mode off.
      ViewHelper.setVisible(this.activity.searchBarView, !isSearchActive && this.activity.searchPanelOpen && !this.activity.inSearchMode);
      this.activity.updateScrollState(true);
   }
}
