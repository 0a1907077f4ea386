/*
 * Click handler that opens the add-project screen through ARouter by the route path
 * "/project/add", not by a class reference.
 */
package app.main.callback;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvotra.mind.module.main.view.MainActivity;

import app.navigation.AppRouter;

import java.util.Objects;

public class AddProjectClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AddProjectClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // Throws NullPointerException if the app router singleton is missing; the navigation
        // itself goes through ARouter.
        Objects.requireNonNull(AppRouter.getInstance());
        ARouter.getInstance().build("/project/add").navigation();
    }
}
