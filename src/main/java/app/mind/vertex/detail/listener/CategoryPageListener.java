package app.mind.vertex.detail.listener;

import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * After the category tabs are laid out, the saved scroll offset of the selected page is restored.
 */
public class CategoryPageListener implements CommonNavigator.OnLayoutCallback {
    public final VertexDetailActivity activity;

    public CategoryPageListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayout() {
        VertexDetailActivity.scrollToCategoryOffset(activity);
    }
}
