/*
 * Presenter for the share management screen; it declares no members beyond the contract's base
 * Presenter.
 */
package com.selvotra.mind.module.vertex.share.management.presenter;

import com.selvotra.mind.module.vertex.share.management.contract.VertexShareManagementContract;

public class VertexShareManagementPresenter extends VertexShareManagementContract.Presenter {

}
