/*
 * Holds a ProjectDetailCommonFragment in a final field set once at construction; it has no
 * behaviour of its own.
 */
package project.detail.listener;

import com.selvotra.mind.module.project.detail.common.view.ProjectDetailCommonFragment;

// Fragment instance holder
public final class FragmentHolder {
    public final ProjectDetailCommonFragment fragment;

    public FragmentHolder(ProjectDetailCommonFragment fragment) {
        this.fragment = fragment;
    }
}
