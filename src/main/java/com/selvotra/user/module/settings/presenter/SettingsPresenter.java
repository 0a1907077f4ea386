package com.selvotra.user.module.settings.presenter;

import com.selvotra.user.module.settings.contract.SettingsContract;

/**
 * Declares no members of its own; all behaviour comes from SettingsContract.Presenter.
 */
public class SettingsPresenter extends SettingsContract.Presenter {

}
