/*
 * AspectJ around-closure that sends the app to the home screen. run unpacks the closure state:
 * slot 0 is the WelcomeActivity, slot 1 the boxed new-login flag and slot 2 the join point. It
 * navigates to /home/root with the flag and the cached uid as data_org, posts a common
 * go-to-home-page event, schedules the activity to finish after 200 ms, and returns null.
 */
package app.welcome.task;

import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.ido.welcome.view.WelcomeActivity;

import app.cache.disk.CacheManager;
import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeRouteTask extends AroundClosure {

    public HomeRouteTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Throws ClassCastException if slot 0 is not a WelcomeActivity.
        BaseActivity activity = (WelcomeActivity) state[0];
        // Conversions.booleanValue unboxes the boxed Boolean stored in slot 1.
        boolean newLogin = org.aspectj.runtime.internal.Conversions.booleanValue(state[1]);
        org.aspectj.lang.JoinPoint aspect = (org.aspectj.lang.JoinPoint) state[2];

        // The cached user id becomes the home page's data_org.
        String uid = CacheManager.getInstance().getUid();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/home/root")
                .withSerializable("data_new_login", newLogin)
                .withSerializable("data_org", uid)
                .navigation();
        TargetInfo event = new DetailedTargetInfo();
        event.target = CommonEvent.TARGET_COMMON;
        event.type = CommonEvent.TYPE_COMMON_GO_TO_HOME_PAGE;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        // Finishing is scheduled after navigation and the event post, 200 ms later.
        activity.finishDelayed(200L);
        return null;
    }
}
