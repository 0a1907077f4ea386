/*
 * Root-click handler for the nickname row: each click routes through ARouter to the path
 * "/mine/personal/info/username", with the extra "data_code_verify_entity" set to null. The route
 * is built on the global ARouter.getInstance(), so it does not depend on the stored activity.
 */
package app.mine.personalinfo.view;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvotra.awesome.view.widget.view.AwesomeTwoLineView;
import com.selvotra.user.module.personalinfo.view.PersonalInfoActivity;

import app.navigation.AppRouter;

/**
 * Description : 跳转昵称
 */
public class UsernameRouteListener implements AwesomeTwoLineView.OnRootClickListener {
    public final PersonalInfoActivity activity;

    public UsernameRouteListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRootClick(View v) {
        AppRouter.getInstance();
        ARouter.getInstance().build("/mine/personal/info/username")
                .withSerializable("data_code_verify_entity", null)
                .navigation();
    }
}
