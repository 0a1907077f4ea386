/*
 * Turns search mode off when its view is clicked, the reverse of OpenPanelClickListener, which
 * turns it on.
 */
package project.vertex.forward.action.listener;

import android.view.View;

import com.selvotra.mind.module.project.vertex.forward.action.view.ProjectVertexForwardActionFragment;

/**
 * 关闭面板
 */
public class CollapsePanelClickListener implements View.OnClickListener {
    public final ProjectVertexForwardActionFragment fragment;

    public CollapsePanelClickListener(ProjectVertexForwardActionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unlike the opening path, this leaves the title view alone; everything else is up to
     * setSearchMode.
     */
    @Override
    public void onClick(View v) {
        //关闭
        fragment.setSearchMode(false);
    }
}
