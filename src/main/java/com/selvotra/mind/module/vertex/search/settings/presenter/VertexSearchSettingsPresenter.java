/*
 * Settings presenter with no members beyond the contract's Presenter base.
 */
package com.selvotra.mind.module.vertex.search.settings.presenter;

import com.selvotra.mind.module.vertex.search.settings.contract.VertexSearchSettingsContract;

public class VertexSearchSettingsPresenter extends VertexSearchSettingsContract.Presenter {
}
