/*
 * Around-advice proceed body that navigates through ARouter to "/mine/design/principle" with no
 * extras, ignoring its state array and the arguments passed to run.
 */
package app.mine.actions;

import app.navigation.AppRouter;

// Around-advice closure that opens the design principle page.
public class DesignPrincipleRouteCommand extends org.aspectj.runtime.internal.AroundClosure {
    public DesignPrincipleRouteCommand(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppRouter.getInstance();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/design/principle").navigation();
        return null;
    }
}
