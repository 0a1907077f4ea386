package project.detail.listener;

import android.view.View;

import com.selvotra.mind.module.project.detail.common.view.ProjectDetailCommonFragment;

/**
 * When the list gets shorter (the keyboard opened), the pending scroll of the fragment is done.
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final ProjectDetailCommonFragment fragment;

    public LayoutChangeListener(ProjectDetailCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom) {
            fragment.scrollToPendingPosition();
        }
    }
}
