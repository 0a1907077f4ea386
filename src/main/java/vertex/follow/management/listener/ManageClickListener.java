/*
 * Forwards every click to the activity's confirmExit.
 */
package vertex.follow.management.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.follow.management.view.PelbeTixManagementActivity;

/**
 * 点击后确认退出管理与跟随页面
 *
 */
public class ManageClickListener implements View.OnClickListener {
    public final PelbeTixManagementActivity activity;

    public ManageClickListener(PelbeTixManagementActivity learningActivity) {
        activity = learningActivity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
