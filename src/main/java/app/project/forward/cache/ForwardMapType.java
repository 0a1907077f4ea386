/*
 * A named fastjson TypeReference for a map from string keys to lists of
 * ProjectVertexForwardEntity; the constructor ignores its cache argument.
 */
package app.project.forward.cache;

import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardEntity;

import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

public class ForwardMapType extends TypeReference<Map<String, List<ProjectVertexForwardEntity>>>  {

    public ForwardMapType(ProjectVertexForwardCache cache) {
    }
}
