/*
 * A Step whose execute calls WelcomeActivity.invokeGoToMain with the held activity and false.
 */
package app.welcome.task;

import com.selvotra.ido.welcome.view.WelcomeActivity;

import app.rxutil.task.Step;

public class LoginRedirectTask extends Step<Void> {
    public final WelcomeActivity activity;

    public LoginRedirectTask(WelcomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void execute() {
        WelcomeActivity.invokeGoToMain(activity, false);
    }
}
