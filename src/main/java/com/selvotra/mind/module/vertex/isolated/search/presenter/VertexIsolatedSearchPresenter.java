package com.selvotra.mind.module.vertex.isolated.search.presenter;

import com.selvotra.mind.module.vertex.isolated.search.contract.VertexIsolatedSearchContract;

/**
 * Presenter for the isolated-vertex search screen; it adds nothing to the contract's base
 * presenter.
 */
public class VertexIsolatedSearchPresenter extends VertexIsolatedSearchContract.Presenter {
}
