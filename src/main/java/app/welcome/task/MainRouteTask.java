/*
 * AspectJ around-closure like the home variant, but it navigates to /main/root with only the
 * new-login flag and no data_org. It then posts the common go-to-home-page event and finishes the
 * activity after 200 ms. The state slots are the WelcomeActivity, the boxed flag and the join
 * point, in that order.
 */
package app.welcome.task;

import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.ido.welcome.view.WelcomeActivity;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;
import org.aspectj.runtime.internal.AroundClosure;

public class MainRouteTask extends AroundClosure {

    public MainRouteTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseActivity activity = (WelcomeActivity) state[0];
        // Unboxes slot 1, which is passed on as data_new_login.
        boolean newLogin = org.aspectj.runtime.internal.Conversions.booleanValue(state[1]);
        org.aspectj.lang.JoinPoint aspect = (org.aspectj.lang.JoinPoint) state[2];

        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/root")
                .withSerializable("data_new_login", newLogin)
                .navigation();
        TargetInfo event = new DetailedTargetInfo();
        event.target = CommonEvent.TARGET_COMMON;
        event.type = CommonEvent.TYPE_COMMON_GO_TO_HOME_PAGE;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        // The delayed finish comes after the route and the event have been issued.
        activity.finishDelayed(200L);
        return null;
    }
}
