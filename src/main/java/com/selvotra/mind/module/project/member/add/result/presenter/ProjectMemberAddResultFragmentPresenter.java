package com.selvotra.mind.module.project.member.add.result.presenter;

import com.selvotra.mind.module.project.member.add.result.contract.ProjectMemberAddResultFragmentContract;

/**
 * Concrete presenter type of the member-add result page.
 */
public class ProjectMemberAddResultFragmentPresenter extends ProjectMemberAddResultFragmentContract.Presenter {
}
