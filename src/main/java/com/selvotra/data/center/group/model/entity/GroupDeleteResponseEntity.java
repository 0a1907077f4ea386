/*
 * Carries a list of ids and a list of full PureGroupEntity records. Nothing here ties the two
 * lists to each other in length or order.
 */
package com.selvotra.data.center.group.model.entity;

import java.io.Serializable;
import java.util.List;

public class GroupDeleteResponseEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;

    public List<String> idList;
    public List<PureGroupEntity> entityList;

    @Override
    public String toString() {
        return new StringBuilder("GroupDeleteResponseEntity{\n\tidList=")
                .append(idList)
                .append("\n\tentityList=")
                .append(entityList)
                .append("\n")
                .append('}').toString();
    }

}
