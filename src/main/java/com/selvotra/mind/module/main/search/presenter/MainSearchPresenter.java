/*
 * Concrete presenter with no members; all behavior comes from MainSearchContract.Presenter.
 */
package com.selvotra.mind.module.main.search.presenter;

import com.selvotra.mind.module.main.search.contract.MainSearchContract;

public class MainSearchPresenter extends MainSearchContract.Presenter {

}
