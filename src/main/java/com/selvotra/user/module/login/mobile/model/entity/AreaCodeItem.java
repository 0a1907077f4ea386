/*
 * Serializable area-code entry whose natural order follows its order field, so sorting a list puts
 * lower values first; toString prints every field on its own line.
 */
package com.selvotra.user.module.login.mobile.model.entity;

import java.io.Serializable;

public class AreaCodeItem implements Serializable, Comparable<AreaCodeItem> {

    private static final long serialVersionUID = 5213230387175987834L;

    private static final String TAG = AreaCodeItem.class.getSimpleName();

    public String codeId;
    public String desc;
    public String code;
    public String rule;
    public int order;

    @Override
    public String toString() {
        return new StringBuilder("AreaCodeItem{\n\tcodeId=").append(codeId).append("\n\tdesc=").append(desc)
                .append("\n\tcode=").append(code).append("\n\trule=").append(rule).append("\n\torder=").append(order)
                .append("\n").append('}').toString();
    }

    @Override
    public int compareTo(AreaCodeItem o) {
        // Subtracts the order values: an order of 3 against 5 gives -2, so the first item sorts
        // ahead, and equal orders give 0.
        return this.order - o.order;
    }
}
