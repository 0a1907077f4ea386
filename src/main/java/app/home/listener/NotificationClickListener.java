/*
 * Clicking the attached view opens the notification center by building its ARouter path and
 * navigating to it. The activity and AppRouter instance must be non-null, or requireNonNull throws
 * before navigation.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;

import app.navigation.AppRouter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Objects;

public class NotificationClickListener implements View.OnClickListener {
   public final HomeActivity activity;

   public NotificationClickListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      HomeActivity activity = this.activity;
      Objects.requireNonNull(activity);
      Objects.requireNonNull(AppRouter.getInstance());
      // 跳转消息中心
      ARouter.getInstance().build("/mine/center/notification").navigation();
   }
}
