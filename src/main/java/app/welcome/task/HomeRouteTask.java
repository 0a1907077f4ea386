package app.welcome.task;

import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.ido.welcome.view.WelcomeActivity;

import app.cache.disk.CacheManager;
import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;
import q.b.b.a.a;

public class HomeRouteTask extends a {

    public HomeRouteTask(Object[] args) {
        super(args);
    }

    @Override
    public Object b(Object[] args) {
        // State layout: [0] the WelcomeActivity, [1] the new-login flag, [2] the aspect.
        Object[] state = this.a_4;
        BaseActivity activity = (WelcomeActivity) state[0];
        boolean newLogin = g.a.a.e_2.b.i(state[1]);
        q.b.a.a aspect = (q.b.a.a) state[2];

        // The cached uid is sent as data_org, so home opens for the current user's own org.
        String uid = CacheManager.getInstance().getUid();
        g.b.a.a.b.a.b().a("/home/root")
                .withSerializable("data_new_login", newLogin)
                .withSerializable("data_org", uid)
                .navigation();
        TargetInfo event = new DetailedTargetInfo();
        // Same module and event ids as the main route.
        event.moduleId = 4352;
        event.eventId = 4099;
        q.d.a.c.b().f(event);
        // The welcome screen is finished 200 ms later rather than at once.
        activity.finishDelayed(200L);
        return null;
    }
}
