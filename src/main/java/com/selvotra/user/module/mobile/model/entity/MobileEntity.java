/*
 * Holds an area code and a mobile number as plain strings in a Serializable value. toString prints
 * each on its own tab-indented line inside braces.
 */
package com.selvotra.user.module.mobile.model.entity;

import java.io.Serializable;

public class MobileEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String areaCode;
    public String mobileNum;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MobileEntity{\n\tareaCode=")
                .append(areaCode)
                .append("\n\tmobileNum=")
                .append(mobileNum)
                .append("\n")
                .append('}');
        String result = sb.toString();
        return result;
    }
}
