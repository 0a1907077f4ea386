/*
 * Adds nothing to the contract's Presenter base; the fragment uses it as its presenter type.
 */
package com.selvotra.mind.module.vertex.detail.link.presenter;

import com.selvotra.mind.module.vertex.detail.link.contract.VertexDetailLinkFragmentContract;

public class VertexDetailLinkFragmentPresenter
        extends VertexDetailLinkFragmentContract.Presenter {
}
