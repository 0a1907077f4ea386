/*
 * Search presenter that adds nothing to the contract's Presenter base.
 */
package com.selvotra.mind.module.vertex.search.presenter;

import com.selvotra.mind.module.vertex.search.contract.VertexSearchContract;

public class VertexSearchPresenter extends VertexSearchContract.Presenter {
}
