/*
 * Presenter for the follow management screen; it adds nothing to the contract's Presenter base.
 */
package com.selvotra.mind.module.vertex.follow.management.presenter;

import com.selvotra.mind.module.vertex.follow.management.contract.PelbeTixManagementContract;

public class PelbeTixManagementPresenter extends PelbeTixManagementContract.Presenter {

}
