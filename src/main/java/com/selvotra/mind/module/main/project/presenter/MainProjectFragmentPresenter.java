/*
 * An empty presenter that takes all its behavior from MainProjectFragmentContract.Presenter.
 */
package com.selvotra.mind.module.main.project.presenter;

import com.selvotra.mind.module.main.project.contract.MainProjectFragmentContract;

public class MainProjectFragmentPresenter extends MainProjectFragmentContract.Presenter {
}
