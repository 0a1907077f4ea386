/*
 * Records one daily update on a vertex within a group: the vertex ids, a notification text, when
 * it was created, and whether it has been received and read. Fields are public; the two getters
 * expose only the timestamps, and toString prints every field, including pushId and
 * dailyCreateTime, one per line.
 */
package com.selvotra.data.center.project.vertex.daily.model.entity;

import java.io.Serializable;

public class DailyVertexUpdateEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;
    private static final String TAG = DailyVertexUpdateEntity.class.getSimpleName();

    public long dailyCreateTime;
    public String pushId;
    public String groupId;
    public String vertexId;
    public String addEdgeVertexId;
    public long createTime;
    public String notificationDesc;
    public boolean receive;
    public boolean read;

    public DailyVertexUpdateEntity() {
    }

    public long getCreateTime() {
        return createTime;
    }


    /**
     * Returns dailyCreateTime, which neither constructor sets, so it reads 0 until code assigns
     * the field.
     */
    public long getDailyCreateTime() {
        return dailyCreateTime;
    }

    @Override
    public String toString() {
        return new StringBuilder("DailyVertexUpdateEntity{")
                .append("\n\tgroupId=").append(groupId)
                .append("\n\tvertexId=").append(vertexId)
                .append("\n\taddEdgeVertexId=").append(addEdgeVertexId)
                .append("\n\tcreateTime=").append(createTime)
                .append("\n\tnotificationDesc=").append(notificationDesc)
                .append("\n\treceive=").append(receive)
                .append("\n\tread=").append(read)
                .append("\n\tpushId=").append(pushId)
                .append("\n\tdailyCreateTime=").append(dailyCreateTime)
                .append("\n").append('}')
                .toString();
    }

    /**
     * Fills every field except pushId and dailyCreateTime, which stay null and 0; the no-argument
     * constructor above leaves all fields at such defaults.
     */
    public DailyVertexUpdateEntity(String groupId, String vertexId, String addEdgeVertexId, long createTime, String notificationDesc, boolean receive, boolean read) {
        this.groupId = groupId;
        this.vertexId = vertexId;
        this.addEdgeVertexId = addEdgeVertexId;
        this.createTime = createTime;
        this.notificationDesc = notificationDesc;
        this.receive = receive;
        this.read = read;
    }
}
