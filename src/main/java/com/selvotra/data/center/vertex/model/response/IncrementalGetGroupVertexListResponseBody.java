/*
 * Incremental list response that adds an optional NotificationForwardEntity and six independent
 * boolean flags on top of CommonResponseIncrementalList. The flags default to false, so each one
 * stays off unless the producer sets it.
 */
package com.selvotra.data.center.vertex.model.response;

import com.selvotra.common.mvx.model.response.CommonResponseIncrementalList;
import com.selvotra.data.center.notification.model.entity.NotificationForwardEntity;

import java.io.Serializable;

public class IncrementalGetGroupVertexListResponseBody<T> extends CommonResponseIncrementalList<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;
    /**
     * Null until assigned, and toString then prints it as null.
     */
    public NotificationForwardEntity notificationForwardEntity;

    public boolean needSaveDailyUpdate;

    public boolean removeFromDaily;

    public boolean needWelcomeTips;

    public boolean needShowRedDot;

    public boolean isDelete;

    public boolean isUpdate;

    @Override
    public String toString() {
        // Fields are printed in a different order from their declaration, starting with
        // needShowRedDot, and nothing from the inherited incremental list appears in this text.
        StringBuilder stringBuilder = new StringBuilder("IncrementalGetGroupVertexListRequestBody{\n\tneedShowRedDot=")
            .append(needShowRedDot).append("\n\tisDelete=")
            .append(isDelete).append("\n\tisUpdate=")
            .append(isUpdate).append("\n\tnotificationForwardEntity=")
            .append(notificationForwardEntity).append("\n\tneedWelcomeTips=")
            .append(needWelcomeTips).append("\n\tneedSaveDailyUpdate=")
            .append(needSaveDailyUpdate).append("\n\tremoveFromDaily=");
        return stringBuilder.append(removeFromDaily).append("\n").append('}').toString();
    }

}
