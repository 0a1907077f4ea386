/*
 * The registration endpoint is resolved once through UrlHelper, when the class is initialized.
 */
package com.selvotra.user.module.account.utils;

import com.selvotra.data.center.UrlHelper;

public class AccountUrls {
    public static final String URL_ACCOUNT_REGISTER_BASE = UrlHelper.getUrl("user/v1/accountRegister");
}
