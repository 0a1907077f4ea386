/*
 * Click handler that reads the cached user id from CacheManager and asks AppRouter to open the
 * vertex detail page for it, passing null as the second argument.
 */
package app.mine.actions;

import android.view.View;

import com.selvotra.user.module.mine.view.MineFragment;

import app.cache.disk.CacheManager;
import app.navigation.AppRouter;

public class AccountActionClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public AccountActionClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The uid is read on every click, so it reflects the current cache.
        String uid = CacheManager.getInstance().getUid();
        AppRouter.getInstance().openVertexDetail(uid, null);
    }
}
