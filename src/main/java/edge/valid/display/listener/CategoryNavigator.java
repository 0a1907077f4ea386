package edge.valid.display.listener;

import android.content.Context;

import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Tab strip of the valid edge categories; a selected tab becomes the current index.
 */
public class CategoryNavigator extends CommonNavigator {
    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public CategoryNavigator(Context context, com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.lastIndex = position;
    }
}
