/*
 * Presenter type the fragment names as its generic parameter; it adds nothing to the contract's
 * base Presenter.
 */
package com.selvotra.mind.module.vertex.detail.authorization.presenter;

import com.selvotra.mind.module.vertex.detail.authorization.contract.VertexDetailAuthorizationFragmentContract;

public class VertexDetailAuthorizationFragmentPresenter extends VertexDetailAuthorizationFragmentContract.Presenter {
}
