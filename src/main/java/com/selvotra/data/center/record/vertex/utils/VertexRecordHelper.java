/*
 * Joins an entity id and a timestamp with an underscore into a record id, and splits the id back
 * apart.
 */
package com.selvotra.data.center.record.vertex.utils;

public class VertexRecordHelper {
    // Const variables
    private static final String SEPARATOR_UNDERLINE = "_";

    public static String generateVertexRecordId(String vertexEntityId, long timestamp) {
        return String.format("%s%s%s", vertexEntityId, SEPARATOR_UNDERLINE, timestamp);
    }

    public static String getVertexEntityId(String vertexRecordId) {
        String[] strings = vertexRecordId.split(SEPARATOR_UNDERLINE);

        // An id made only of underscores splits to an empty array, hence the empty-string
        // fallback; "v7_1700" gives back "v7".
        return strings.length > 0 ? strings[0] : "";
    }
}
