/*
 * A named fastjson TypeReference for a map from string keys to ProjectVertexForwardRecordEntity
 * values; the cache argument is ignored.
 */
package app.project.forward.cache;

import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardRecordEntity;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

public class ForwardRecordMapType extends TypeReference<Map<String, ProjectVertexForwardRecordEntity>> {

    public ForwardRecordMapType(ForwardRecordCache cache) {
    }
}
