/*
 * After a successful file-cache write, casts a present detail listener to
 * ProjectDetailActivity.DetailListenerImpl. Any other implementation makes the cast throw
 * ClassCastException.
 */
package app.share.cache;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.cache.disk.FileCache;

import java.util.Objects;

/**
 * 文件缓存成功回调
 */
public class ProjectDetailCallback implements FileCache.SuccessCallback {
    public final EdgeUpdateCache.DetailListener listener;

    public ProjectDetailCallback(EdgeUpdateCache cache, EdgeUpdateCache.DetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        if (this.listener != null) {
            Objects.requireNonNull((ProjectDetailActivity.DetailListenerImpl) this.listener);
        }
    }
}
