/*
 * Presenter for the version detail page, adding nothing to its contract's base.
 */
package com.selvotra.user.module.center.version.detail.presenter;

import com.selvotra.user.module.center.version.detail.contract.VersionDetailContract;

public class VersionDetailPresenter extends VersionDetailContract.Presenter {
}
