/*
 * Around-advice proceed body that navigates through ARouter to "/mine/settings" with no extras,
 * ignoring its state array and the arguments passed to run.
 */
package app.mine.actions;

import app.navigation.AppRouter;

// Around-advice closure that opens the settings page.
public class SettingsRouteCommand extends org.aspectj.runtime.internal.AroundClosure {
    public SettingsRouteCommand(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppRouter.getInstance();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/settings").navigation();
        return null;
    }
}
