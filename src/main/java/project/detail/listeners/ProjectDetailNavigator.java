package project.detail.listeners;

import android.content.Context;

import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

/**
 * Tab strip of the project detail categories; a selected tab becomes the current category.
 */
public class ProjectDetailNavigator extends CommonNavigator {
    public final ProjectDetailActivity activity;

    public ProjectDetailNavigator(Context context, ProjectDetailActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.mCurrentIndex = position;
    }
}
