/*
 * Click handler that puts the fragment into search mode and then makes its title view visible.
 */
package project.member.add.action.listener;

import android.view.View;

import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;
import com.selvotra.utils.ViewHelper;

/** 切换到搜索模式。 */
public class ShowSearchClickListener implements View.OnClickListener {

    public final ProjectMemberAddActionFragment fragment;
    public ShowSearchClickListener(ProjectMemberAddActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.switchSearchMode(true);
        // Runs after switchSearchMode, so the title ends up visible whatever that switch set for
        // it.
        ViewHelper.setVisible(fragment.titleView, true);
    }
}
