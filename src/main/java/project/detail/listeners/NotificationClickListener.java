package project.detail.listeners;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

/**
 * Notification icon of the project detail toolbar: opens the notification centre.
 */
public class NotificationClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public NotificationClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/mine/center/notification").navigation(activity);
    }
}
