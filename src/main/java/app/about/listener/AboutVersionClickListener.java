/*
 * Click handler that opens the route "/mine/center/version" on any click. It builds the route
 * through the ARouter singleton and calls navigation() without passing a context or extras.
 */
package app.about.listener;

import android.view.View;

import app.navigation.AppRouter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvotra.user.module.about.view.AboutActivity;

public class AboutVersionClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutVersionClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppRouter.getInstance();
        ARouter.getInstance().build("/mine/center/version").navigation();
    }
}
