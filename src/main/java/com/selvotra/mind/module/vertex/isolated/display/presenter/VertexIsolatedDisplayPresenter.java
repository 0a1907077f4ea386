/*
 * Empty presenter for the isolated-vertex display screen; it adds nothing to the contract's
 * Presenter base class.
 */
package com.selvotra.mind.module.vertex.isolated.display.presenter;

import com.selvotra.mind.module.vertex.isolated.display.contract.VertexIsolatedDisplayContract;

public class VertexIsolatedDisplayPresenter extends VertexIsolatedDisplayContract.Presenter {
    public VertexIsolatedDisplayPresenter() {

    }
}
