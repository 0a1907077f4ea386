/*
 * Presenter for the About screen that adds nothing to AboutContract.Presenter.
 */
package com.selvotra.user.module.about.presenter;

import com.selvotra.user.module.about.contract.AboutContract;

public class AboutPresenter extends AboutContract.Presenter {
}
