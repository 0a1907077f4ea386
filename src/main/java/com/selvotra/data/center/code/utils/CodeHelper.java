/*
 * Joins a country code and a number or mail as "code-value", for example "86" and "123" become
 * "86-123"; a blank code returns the value alone.
 */
package com.selvotra.data.center.code.utils;

import app.util2.StringUtils;

public class CodeHelper {
    public static String getFullMobileNumOrMail(String countryCode, String mobileNumOrMail) {
        return !StringUtils.isBlank(countryCode) ? String.format("%s-%s", countryCode, mobileNumOrMail) : mobileNumOrMail;
    }
}
