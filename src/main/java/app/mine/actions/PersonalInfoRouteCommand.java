/*
 * Around-advice proceed body that navigates through ARouter to "/mine/personal/info" with no
 * extras, ignoring its state array and the arguments passed to run.
 */
package app.mine.actions;

import app.navigation.AppRouter;

// Around-advice closure that opens the personal info page.
public class PersonalInfoRouteCommand extends org.aspectj.runtime.internal.AroundClosure {
    public PersonalInfoRouteCommand(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppRouter.getInstance();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/personal/info").navigation();
        return null;
    }
}
