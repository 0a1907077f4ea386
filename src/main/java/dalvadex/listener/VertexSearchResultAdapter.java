/*
 * Adapter for the vertex search result list. Each row shows the item's description in bold, with
 * the ranges listed in indexPairList tinted blue. A tap posts a SelectVertexTask to the activity's
 * click debouncer instead of moving edges directly. All rows use a single view type, the result
 * layout id.
 */
package dalvadex.listener;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.move.model.entity.VertexSearchResultItem;
import com.selvotra.mind.module.edge.move.view.DalvaDexActivity;

import app.util2.CollectionUtils;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.rxutil.Debouncer;
import ui.adapter.ItemAdapter;

import java.util.List;

public class VertexSearchResultAdapter extends ItemAdapter<VertexSearchResultItem> {

    public final DalvaDexActivity activity;

    public VertexSearchResultAdapter(DalvaDexActivity act, List<VertexSearchResultItem> data) {
        super(data);
        this.activity = act;
    }

    @Override
    public void onItemClick(int p, VertexSearchResultItem item) {
        //点击item
        postItemClick(item);
    }

    @Override
    public int getItemViewType(int p, VertexSearchResultItem item) {
        return getLayoutId();
    }

    @Override
    public void bindViewHolder(ItemAdapter.ViewHolder holder, int p, VertexSearchResultItem item) {
        bindTitle(holder, item);
    }

    /*绑定标题*/
    public void bindTitle(ItemAdapter.ViewHolder holder, VertexSearchResultItem item) {
        int titleId = R.id.item_vertex_search_result_title;
        // 先从缓存取视图，没有则查找后放入缓存
        View view = holder.views.get(titleId);
        if (view == null) {
            view = holder.itemView.findViewById(titleId);
            // Caching under the same id lets later binds of this holder skip findViewById.
            holder.views.put(titleId, view);
        }
        TextView titleView = (TextView) view;
        titleView.setTypeface(Typeface.DEFAULT_BOLD);

        //给标题中匹配的区间设置颜色
        SpannableString spannable = new SpannableString(item.desc);
        List<Pair<Integer, Integer>> indexPairList = item.indexPairList;
        if (CollectionUtils.isNotEmpty(indexPairList)) {
            int color = ResourceUtils.getColor(R.color.common_color_tint_blue);
            // Each pair supplies the start and end indexes, as positions in desc, that SpanUtils
            // colors for one matched range.
            for (Pair<Integer, Integer> pair : indexPairList) {
                SpanUtils.setForegroundColor(spannable, color, pair.first, pair.second);
            }
        }
        titleView.setText(spannable);
    }

    public int getLayoutId() {
        return R.layout.item_vertex_search_result;
    }


    public void postItemClick(VertexSearchResultItem item) {
        // A tap only queues the step here; the edge move runs when the debouncer executes it, not
        // inside the click callback.
        Debouncer clickDebouncer = activity.clickDebouncer;
        SelectVertexTask step = new SelectVertexTask(activity, item);
        clickDebouncer.subject.onNext(step);
    }
}
