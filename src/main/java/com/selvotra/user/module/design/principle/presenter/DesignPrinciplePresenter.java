/*
 * Empty presenter that adds nothing to its contract base.
 */
package com.selvotra.user.module.design.principle.presenter;

import com.selvotra.user.module.design.principle.contract.DesignPrincipleContract;

public class DesignPrinciplePresenter extends DesignPrincipleContract.Presenter {

}
