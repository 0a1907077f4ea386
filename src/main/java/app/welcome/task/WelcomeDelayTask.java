package app.welcome.task;

import com.selvotra.ido.welcome.view.WelcomeActivity;

import app.rxutil.RxUtils;
import q.b.b.a.a;

import java.util.concurrent.TimeUnit;

public class WelcomeDelayTask extends a {

    public WelcomeDelayTask(Object[] args) {
        super(args);
    }

    @Override
    public Object b(Object[] args) {
        Object[] state = this.a_4;
        // state[0] must hold the WelcomeActivity, or the cast throws.
        final WelcomeActivity activity = (WelcomeActivity) state[0];
        q.b.a.a aspect = (q.b.a.a) state[1];

        // The redirect to main runs 500 ms later.
        RxUtils.runDelayed(new LoginRedirectTask(activity),500L,TimeUnit.MILLISECONDS);
        return null;
    }
}
