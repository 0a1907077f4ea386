package com.selvotra.mind.module.project.info.presenter;

import com.selvotra.mind.module.project.info.contract.ProjectInfoContract;

// 项目信息页展示层。
public class ProjectInfoPresenter extends ProjectInfoContract.Presenter {
}
