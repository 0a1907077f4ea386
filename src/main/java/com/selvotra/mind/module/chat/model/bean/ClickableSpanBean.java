/*
 * Serializable holder pairing a data string with a hasChild flag. Per its field comments, items
 * with children are clickable and leaf items are not. toString prints each field on its own
 * tab-indented line.
 */
package com.selvotra.mind.module.chat.model.bean;

import java.io.Serializable;

/**
 * @ClassName ClickableSpanBean
 * @Description 可点击bean
 */
public class ClickableSpanBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 5213230387175987834L;
    /**
     * 接口数据
     */
    public String data;

    /**
     * 是否有子节点，是的话非叶子节点可点击，否的话叶子节点，此时不可点击
     */
    public boolean hasChild;

    /**
     * 构造函数
     *
     * @param data     数据
     * @param hasChild 是否有子节点，是的话非叶子节点可点击，否的话叶子节点，此时不可点击
     */
    public ClickableSpanBean(String data, boolean hasChild) {
        this.data = data;
        this.hasChild = hasChild;
    }

    @Override
    public String toString() {
        return "ClickableSpanBean{" +
                "\n\tdata=" + data +
                "\n\thasChild=" + hasChild +
                "\n}";
    }

}
