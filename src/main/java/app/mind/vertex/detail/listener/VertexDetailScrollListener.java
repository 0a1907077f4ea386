/*
 * Records the vertical scroll position of the detail view into the activity's `scrollOffsets`,
 * keyed by whichever category index the activity currently holds as `targetCategoryIndex`.
 */
package app.mind.vertex.detail.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * 用于处理详情页面的滚动事件。
 */
public class VertexDetailScrollListener implements View.OnScrollChangeListener
{
    //==================================================== 字段 ======================================================//

    /**
     * 保存对外部 {@link VertexDetailActivity} 对象的引用。
     */
    public final VertexDetailActivity activity;

    //==================================================== 构造 ======================================================//

    /**
     * 初始化一个新创建的 VertexDetailScrollListener 对象。
     *
     * @param activity 包含此滚动事件监听器的详情活动页面。
     */
    public VertexDetailScrollListener(
        final VertexDetailActivity activity
    )
    {
        this.activity = activity;
    }

    //===================================== 覆写方法 - OnScrollChangeListener ======================================//

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
    {
        // The key comes from the activity, not from the scrolled view. The activity must change
        // `targetCategoryIndex` before scroll events for a new category arrive. Only `scrollY` is
        // stored.
        activity.scrollOffsets.put(activity.targetCategoryIndex, scrollY);
    }
}
