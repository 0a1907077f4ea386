/*
 * Click handler that asks the fragment to leave search mode; ShowSearchClickListener is the
 * counterpart that enters it.
 */
package project.member.add.action.listener;

import android.view.View;

import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;

/**
 * 退出搜索模式。
 */
public class HideSearchClickListener implements View.OnClickListener {

    public final ProjectMemberAddActionFragment fragment;
    public HideSearchClickListener(ProjectMemberAddActionFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
        // False selects the non-search state in switchSearchMode.
        this.fragment.switchSearchMode(false);
	}

}
