/*
 * Handles a back-button click by passing it to the hosting activity's back handling, but only
 * while the fragment is still usable.
 */
package project.vertex.forward.action.listener;

import android.view.View;

import app.util.AppUtils.CollectionUtils;

import com.selvotra.mind.module.project.vertex.forward.action.view.ProjectVertexForwardActionFragment;

/**
 * 后退点击事件
 */
public class BackClickListener implements View.OnClickListener {

    public final ProjectVertexForwardActionFragment fragment;

    public BackClickListener(ProjectVertexForwardActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The check guards getActivity(), which returns null once the fragment is detached;
        // without it the call below could throw.
        if (!CollectionUtils.isFragmentUnavailable(fragment)) {
            fragment.getActivity().onBackPressed();
        }
    }
}
