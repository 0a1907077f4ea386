package app.mind.vertex.detail.listener;

import com.selvotra.awesome.view.widget.viewpager.WrapContentHeightViewPager;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * {@link VertexDetailActivity} 中 {@link WrapContentHeightViewPager} 的回调对象。
 */
public class VertexDetailPagerListener implements WrapContentHeightViewPager.OnFinishDrawCallback
{
    //===================================================== 字段 =====================================================//

    /**
     * 保存外部的活动页面对象引用。
     */
    public final VertexDetailActivity activity;

    //===================================================== 构造 =====================================================//

    /**
     * 初始化一个新创建的 VertexDetailPagerListener 对象。
     *
     * @param activity 包含此页面监听器的活动页面对象。
     */
    public VertexDetailPagerListener(
        final VertexDetailActivity activity
    )
    {
        // The activity reference is final and never reassigned, so this callback stays tied to one
        // page for its whole lifetime.
        this.activity = activity;
    }

    //=================================== 覆写方法 - OnFinishDrawCallback ===================================//
    @Override
    public void onFinishDraw(int position)
    {
        // The add card of the link page follows the page the pager has drawn.
        activity.updateLinkAddVisibility();
    }
}
