/*
 * Holds the account-registration endpoint URL, built once by AppUtils.Api.buildUrl when the class
 * loads.
 */
package app.account.api;

import app.util.AppUtils;

public class AccountApiPaths {
    public static final String accountRegisterUrl = AppUtils.Api.buildUrl("user/v1/accountRegister");
}
