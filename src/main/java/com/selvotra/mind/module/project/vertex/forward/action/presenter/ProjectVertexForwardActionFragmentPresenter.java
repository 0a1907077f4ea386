/*
 * Presenter for the vertex-forward screen; it adds nothing to the contract's base presenter.
 */
package com.selvotra.mind.module.project.vertex.forward.action.presenter;

import com.selvotra.mind.module.project.vertex.forward.action.contract.ProjectVertexForwardActionFragmentContract;

public class ProjectVertexForwardActionFragmentPresenter extends ProjectVertexForwardActionFragmentContract.Presenter {
}
