/*
 * AspectJ around-closure that takes the WelcomeActivity from state slot 0 and the join point from
 * slot 1. It schedules a LoginRedirectTask to run 500 ms later through RxUtils.runDelayed and
 * returns null at once, without waiting for it.
 */
package app.welcome.task;

import com.selvotra.ido.welcome.view.WelcomeActivity;

import app.rxutil.RxUtils;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.concurrent.TimeUnit;

public class WelcomeDelayTask extends AroundClosure {

    public WelcomeDelayTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        final WelcomeActivity activity = (WelcomeActivity) state[0];
        org.aspectj.lang.JoinPoint aspect = (org.aspectj.lang.JoinPoint) state[1];

        // The delay is 500 ms, after which the task calls WelcomeActivity.invokeGoToMain with
        // false.
        RxUtils.runDelayed(new LoginRedirectTask(activity),500L,TimeUnit.MILLISECONDS);
        return null;
    }
}
