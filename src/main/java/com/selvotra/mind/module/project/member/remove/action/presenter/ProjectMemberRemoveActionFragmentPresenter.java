/*
 * Presenter for the remove-members screen; it adds nothing to the contract's base presenter.
 */
package com.selvotra.mind.module.project.member.remove.action.presenter;

import com.selvotra.mind.module.project.member.remove.action.contract.ProjectMemberRemoveActionFragmentContract;

public class ProjectMemberRemoveActionFragmentPresenter extends ProjectMemberRemoveActionFragmentContract.Presenter {
}
