/*
 * Runs as the proceed body of an AspectJ around advice: it takes the MineFragment from the state
 * array and navigates through ARouter to "/mine/about", attaching the fragment's app config as an
 * extra.
 */
package app.mine.actions;

import com.selvotra.data.center.app.config.model.entity.AppConfigEntity;
import com.selvotra.user.module.mine.view.MineFragment;

import app.navigation.AppRouter;

// Around-advice closure that opens the about page; the fragment is held in state[0].
public class AboutRouteCommand extends org.aspectj.runtime.internal.AroundClosure {
    public AboutRouteCommand(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MineFragment fragment = (MineFragment) this.state[0];
        AppRouter.getInstance();
        AppConfigEntity appConfig = fragment.appConfig;
        // appConfig is read when run executes, not when the closure is built, so the page gets
        // whatever config the fragment holds at that moment.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/about").withSerializable("data_app_config_entity", appConfig).navigation();
        return null;
    }
}
