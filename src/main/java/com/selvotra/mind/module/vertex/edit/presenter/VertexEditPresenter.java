package com.selvotra.mind.module.vertex.edit.presenter;

import com.selvotra.mind.module.vertex.edit.contract.VertexEditContract;

/**
 * Declares nothing of its own; all behaviour comes from the contract presenter.
 */
public class VertexEditPresenter extends VertexEditContract.Presenter {

}
