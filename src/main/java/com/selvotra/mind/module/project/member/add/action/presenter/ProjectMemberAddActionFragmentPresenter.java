package com.selvotra.mind.module.project.member.add.action.presenter;

import com.selvotra.mind.module.project.member.add.action.contract.ProjectMemberAddActionFragmentContract;

/**
 * Concrete presenter type the member-add fragment is parameterized with. The fragment and its
 * listeners call the model directly and the callbacks reach the view through it.
 */
public class ProjectMemberAddActionFragmentPresenter extends ProjectMemberAddActionFragmentContract.Presenter {
}
