/*
 * Pairs a mobile number with its area code item in a Serializable value. toString prints both
 * fields on tab-indented lines inside braces, showing the area code item through its own toString.
 */
package com.selvotra.user.module.mobile.model.entity;

import com.selvotra.user.module.login.mobile.model.entity.AreaCodeItem;

import java.io.Serializable;

public class MobileBaseEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String mobileNum;
    public AreaCodeItem areaCodeItem;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MobileBaseEntity{\n\tmobileNum=")
                .append(mobileNum)
                .append("\n\tareaCodeItem=")
                .append(areaCodeItem)
                .append("\n")
                .append('}');
        String result = sb.toString();
        return result;
    }
}
