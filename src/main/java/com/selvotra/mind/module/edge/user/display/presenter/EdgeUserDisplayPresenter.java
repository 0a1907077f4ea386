/*
 * Presenter for the edge user display contract; it adds nothing to its base class.
 */
package com.selvotra.mind.module.edge.user.display.presenter;

import com.selvotra.mind.module.edge.user.display.contract.EdgeUserDisplayContract;

public class EdgeUserDisplayPresenter extends EdgeUserDisplayContract.Presenter {

}
