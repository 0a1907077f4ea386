/*
 * Presenter for the share authorization screen; it adds no members to the contract's base
 * Presenter.
 */
package com.selvotra.mind.module.vertex.share.authorization.presenter;

import com.selvotra.mind.module.vertex.share.authorization.contract.VertexShareAuthorizationContract;

public class VertexShareAuthorizationPresenter extends VertexShareAuthorizationContract.Presenter {

}
