/*
 * Holds a vertexId, an addEdgeVertexId and an org string for a share event, all null until set;
 * toString prints them one per line.
 */
package com.selvotra.data.center.notification.model.entity;

import java.io.Serializable;

public class NotificationEventShareEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String vertexId;
    public String addEdgeVertexId;
    public String org;

    @Override
    public String toString() {
        return "NotificationEventShareEntity{" + "\n\tvertexId=" + vertexId +
                "\n\taddEdgeVertexId=" + addEdgeVertexId +
                "\n\torg=" + org +
                "\n" + '}';
    }
}
