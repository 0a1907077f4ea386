package com.selvotra.mind.module.project.detail.presenter;

import com.selvotra.mind.module.project.detail.contract.ProjectDetailContract;

// 项目详情页展示层。
public class ProjectDetailPresenter extends ProjectDetailContract.Presenter {
}
