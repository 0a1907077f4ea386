/*
 * String constants for the two verification types, SMS and mail.
 */
package com.selvotra.data.center.code.utils;

public class VerificationTypeConstants {
    public static final String VERIFICATION_TYPE_SMS = "sms_veri";
    public static final String VERIFICATION_TYPE_MAIL = "mail_veri";
}
