/*
 * Leaves search mode on the remove screen when clicked, by calling the fragment's setSearchMode
 * with false.
 */
package app.project.member.remove.listener;

import android.view.View;

import com.selvotra.mind.module.project.member.remove.action.view.ProjectMemberRemoveActionFragment;

public class SearchHideClickListener implements View.OnClickListener {

    public final ProjectMemberRemoveActionFragment fragment;

    public SearchHideClickListener(ProjectMemberRemoveActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setSearchMode(false);
    }
}
