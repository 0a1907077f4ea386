package app.chat.listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.chat.model.ChatMessage;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.Iterator;

/**
 * Requests the next page when scrolling nears the end; loading blocks further requests until the
 * item count grows.
 */
public class ScrollPaginationListener extends RecyclerView.OnScrollListener {

    /**
     * set current page so you can start reload messages from this page
     */
    public int pageCount = 0;
    public int lastItemCount = 0;
    public RecyclerView.LayoutManager layoutManager;
    public LoadMoreListener loadMoreListener;
    public boolean loading = true;

    public ScrollPaginationListener(LinearLayoutManager layoutManager, LoadMoreListener loadMoreListener) {
        this.layoutManager = layoutManager;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.loadMoreListener == null) {
            return;
        }

        // This holds the layout manager's total item count.
        int visibleItemCount = layoutManager.getItemCount();
        int lastVisibleItem = 0;

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisiblePositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);

            // get maximum element within the list
            lastVisibleItem = lastVisibleItem(lastVisiblePositions);

        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();

        }

        // A shrinking count means the data was reset, so paging restarts; an empty list waits for
        // its first load.
        if (visibleItemCount < lastItemCount) {
            pageCount = 0;
            lastItemCount = visibleItemCount;
            if (visibleItemCount == 0) {
                loading = true;
            }
        }
        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && (visibleItemCount > lastItemCount)) {
            loading = false;
            lastItemCount = visibleItemCount;
        }

        // If it isn't currently loading, we check to see if we have break
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we notify the adapter's load more listener.
        int visibleThreshold = 5;
        // With 30 items, a last visible position of 25 gives 30, not above 30, so nothing loads;
        // 26 gives 31 and triggers a load.
        if (!loading && (lastVisibleItem + visibleThreshold) > visibleItemCount) {
            pageCount++;
            // loadMoreListener must be a MessagesListAdapter, or this cast throws.
            MessagesListAdapter adapter = (MessagesListAdapter) loadMoreListener;

            // count the items of the adapter that are messages
            int messagesCount = 0;
            // Only wrappers holding a ChatMessage are counted, so other adapter rows do not inflate
            // the count passed on.
            for (Iterator iterator = adapter.items.iterator(); iterator.hasNext(); ) {
                MessagesListAdapter.Wrapper wrapper = (MessagesListAdapter.Wrapper) iterator.next();
                if (wrapper.item instanceof ChatMessage) {
                    messagesCount++;
                }
            }

            MessagesListAdapter.OnLoadMoreListener adapterLoadMoreListener = adapter.loadMoreListener;
            if (adapterLoadMoreListener != null) {
                adapterLoadMoreListener.onLoadMore(messagesCount, visibleItemCount);
            }
            // Set even when no adapter listener exists, so no further request fires until the item
            // count grows.
            loading = true;
        }
    }

    /**
     * Returns the largest position across spans; an empty array gives 0.
     */
    private int lastVisibleItem(int[] lastVisibleItemPositions) {
        // get maximum element within the list
        int max = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                max = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > max) {
                max = lastVisibleItemPositions[i];
            }
        }
        return max;
    }


    public interface LoadMoreListener {
    }
}
