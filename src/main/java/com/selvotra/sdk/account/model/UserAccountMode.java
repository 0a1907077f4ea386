/*
 * Four credential modes, each carrying the short string that getValue returns, such as passwd for
 * PASSWORD.
 */
package com.selvotra.sdk.account.model;

public enum UserAccountMode {
    
    PASSWORD("passwd"),
    UNIQUE_PASSWORD("unique_passwd"),
    SMS_VERIFICATION("sms_veri"),
    MAIL_VERIFICATION("mail_veri");

    private String value;

    UserAccountMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
