package app.welcome.task;

import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.ido.welcome.view.WelcomeActivity;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;
import q.b.b.a.a;

public class MainRouteTask extends a {

    public MainRouteTask(Object[] args) {
        super(args);
    }

    @Override
    public Object b(Object[] args) {
        // State layout matches HomeRouteTask: [0] activity, [1] new-login flag, [2] aspect.
        Object[] state = this.a_4;
        BaseActivity activity = (WelcomeActivity) state[0];
        boolean newLogin = g.a.a.e_2.b.i(state[1]);
        q.b.a.a aspect = (q.b.a.a) state[2];

        // Unlike the home route, no org is passed here.
        g.b.a.a.b.a.b().a("/main/root")
                .withSerializable("data_new_login", newLogin)
                .navigation();
        TargetInfo event = new DetailedTargetInfo();
        event.moduleId = 4352;
        event.eventId = 4099;
        q.d.a.c.b().f(event);
        // The welcome screen is finished 200 ms after navigating.
        activity.finishDelayed(200L);
        return null;
    }
}
