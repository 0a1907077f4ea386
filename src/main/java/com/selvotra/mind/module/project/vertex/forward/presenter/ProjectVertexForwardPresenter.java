/*
 * Adds nothing to the contract's Presenter; the activity's onStart only requires that an instance
 * exists.
 */
package com.selvotra.mind.module.project.vertex.forward.presenter;

import com.selvotra.mind.module.project.vertex.forward.contract.ProjectVertexForwardContract;

public class ProjectVertexForwardPresenter extends ProjectVertexForwardContract.Presenter {
}
