package com.selvotra.mind.module.project.add.presenter;

import com.selvotra.mind.module.project.add.contract.ProjectAddContract;

/**
 * 新建项目对话框的行为
 */
public class ProjectAddPresenter extends ProjectAddContract.Presenter {

}
