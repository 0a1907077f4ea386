/*
 * Opens the "/main/search" route through ARouter when clicked.
 */
package app.main.callback;

import android.view.View;

import app.navigation.AppRouter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvotra.mind.module.main.view.MainActivity;

import java.util.Objects;

public class SearchNavigateClickListener implements android.view.View.OnClickListener {

    public final MainActivity activity;

    public SearchNavigateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This throws NullPointerException if AppRouter.getInstance() returns null, so navigation
        // happens only after the check passes.
        Objects.requireNonNull(AppRouter.getInstance());
        ARouter.getInstance().build("/main/search").navigation();
    }
}
