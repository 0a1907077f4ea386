/*
 * Declares the vertex detail presenter, adding nothing to the contract's Presenter base.
 */
package com.selvotra.mind.module.vertex.detail.presenter;

import com.selvotra.mind.module.vertex.detail.contract.VertexDetailContract;

public class VertexDetailPresenter extends VertexDetailContract.Presenter {

}
