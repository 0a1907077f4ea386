package com.selvotra.user.module.code.send.presenter;

import com.selvotra.user.module.code.send.contract.SendCodeContract;

/**
 * All behaviour is inherited from SendCodeContract.Presenter. This class only fixes the concrete
 * type.
 */
public class SendCodePresenter extends SendCodeContract.Presenter {
}
