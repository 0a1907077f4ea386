/*
 * Presenter for the font settings screen; it adds nothing to the contract's Presenter.
 */
package com.selvotra.user.module.settings.font.settings.presenter;

import com.selvotra.user.module.settings.font.settings.contract.SettingsFontSettingsContract;

public class SettingsFontSettingsPresenter extends SettingsFontSettingsContract.Presenter {

}
