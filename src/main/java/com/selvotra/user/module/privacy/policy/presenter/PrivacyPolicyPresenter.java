/*
 * Presenter for the privacy policy screen; it adds nothing to the contract's Presenter.
 */
package com.selvotra.user.module.privacy.policy.presenter;

import com.selvotra.user.module.privacy.policy.contract.PrivacyPolicyContract;

public class PrivacyPolicyPresenter extends PrivacyPolicyContract.Presenter {
}
