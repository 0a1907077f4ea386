/*
 * Enters search mode on the remove screen when clicked.
 */
package app.project.member.remove.listener;

import android.view.View;

import com.selvotra.mind.module.project.member.remove.action.view.ProjectMemberRemoveActionFragment;
import com.selvotra.utils.ViewHelper;

public class SearchShowClickListener implements View.OnClickListener {

    public final ProjectMemberRemoveActionFragment fragment;

    public SearchShowClickListener(ProjectMemberRemoveActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setSearchMode(true);
        // The title view is forced visible after setSearchMode(true) runs, so this call decides
        // its final visibility.
        ViewHelper.setVisible(fragment.titleView, true);
    }
}
