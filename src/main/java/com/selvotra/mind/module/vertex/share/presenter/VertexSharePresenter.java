/*
 * Adds nothing to the contract presenter; the activity reaches the model through it.
 */
package com.selvotra.mind.module.vertex.share.presenter;

import com.selvotra.mind.module.vertex.share.contract.VertexShareContract;

public class VertexSharePresenter extends VertexShareContract.Presenter {
}
