/*
 * Adds no behaviour of its own beyond the contract's Presenter base.
 */
package com.selvotra.mind.module.edge.delete.display.presenter;

import com.selvotra.mind.module.edge.delete.display.contract.EdgeDeleteDisplayContract;

public class EdgeDeleteDisplayPresenter extends EdgeDeleteDisplayContract.Presenter {
}
