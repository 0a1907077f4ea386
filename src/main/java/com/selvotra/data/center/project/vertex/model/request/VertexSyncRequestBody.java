/*
 * Carries a vertex sync request: a map of versions, the owner and org it is for, a group of
 * boolean options, a NotificationForwardEntity, and a ResponseCallback typed by T. The type
 * parameter T fixes only the type that callback works with. Because of the fastjson JSONField
 * annotation, the callback is left out when the body is turned into JSON, while toString still
 * prints it.
 */
package com.selvotra.data.center.project.vertex.model.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.selvotra.data.center.model.request.BaseRequestBody;
import com.selvotra.data.center.notification.model.entity.NotificationForwardEntity;

import net.rentarex.callback.ResponseCallback;

import java.io.Serializable;
import java.util.Map;

public class VertexSyncRequestBody<T> extends BaseRequestBody implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;
    /**
     * Maps a string key to a long version; toString prints it through the map's own toString, for
     * example {a=3}.
     */
    public Map<String, Long> versionMap;
    public String owner;
    public String org;
    public boolean needExpungeFirst;
    public boolean needShowRedDot;
    public boolean isDelete;
    public boolean isUpdate;
    public NotificationForwardEntity notificationForwardEntity;
    public boolean needWelcomeTips;
    public boolean needSaveDailyUpdate;
    public boolean removeFromDaily;

    @JSONField(serialize = false)
    public ResponseCallback<T> callback;

    @Override
    public String toString() {
        return new StringBuilder("VertexSyncRequestBody{")
                .append("\n\towner=").append(owner)
                .append("\n\torg=").append(org)
                .append("\n\tversionMap=").append(versionMap)
                .append("\n\tneedExpungeFirst=").append(needExpungeFirst)
                .append("\n\tneedShowRedDot=").append(needShowRedDot)
                .append("\n\tisDelete=").append(isDelete)
                .append("\n\tisUpdate=").append(isUpdate)
                .append("\n\tnotificationForwardEntity=").append(notificationForwardEntity)
                .append("\n\tneedWelcomeTips=").append(needWelcomeTips)
                .append("\n\tneedSaveDailyUpdate=").append(needSaveDailyUpdate)
                .append("\n\tremoveFromDaily=").append(removeFromDaily)
                .append("\n\tcallback=").append(callback)
                .append("\n").append('}')
                .toString();
    }
}
