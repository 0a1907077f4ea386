/*
 * Click handler that reads the cached uid on each click and has AppRouter open the vertex batch
 * operation page for it; SignOutClickListener runs the same two calls.
 */
package app.mine.actions;

import android.view.View;

import com.selvotra.user.module.mine.view.MineFragment;

import app.cache.disk.CacheManager;
import app.navigation.AppRouter;

public class ClearLoginClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public ClearLoginClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The uid is passed to AppRouter without any check.
        String uid = CacheManager.getInstance().getUid();
        AppRouter.getInstance().openVertexBatchOperation(uid);
    }
}
