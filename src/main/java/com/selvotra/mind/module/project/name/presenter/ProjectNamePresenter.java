/*
 * Empty presenter; all behaviour comes from the ProjectNameContract.Presenter base.
 */
package com.selvotra.mind.module.project.name.presenter;

import com.selvotra.mind.module.project.name.contract.ProjectNameContract;

public class ProjectNamePresenter extends ProjectNameContract.Presenter {
}
