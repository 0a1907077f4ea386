/*
 * Fixes the contract's presenter type for this screen without adding members, so all presenter
 * behavior is inherited.
 */
package com.selvotra.mind.module.vertex.subitem.display.presenter;

import com.selvotra.mind.module.vertex.subitem.display.contract.VertexSubitemDisplayContract;

public class VertexSubitemDisplayPresenter extends VertexSubitemDisplayContract.Presenter {

}
