/*
 * Declares no members, so the remark fragment's presenter is just
 * VertexDetailRemarkFragmentContract.Presenter.
 */
package com.selvotra.mind.module.vertex.detail.remark.presenter;

import com.selvotra.mind.module.vertex.detail.remark.contract.VertexDetailRemarkFragmentContract;

public class VertexDetailRemarkFragmentPresenter extends VertexDetailRemarkFragmentContract.Presenter {

}
