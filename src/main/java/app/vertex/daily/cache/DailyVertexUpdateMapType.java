/*
 * A named fastjson TypeReference for a map from string keys to lists of DailyVertexUpdateEntity;
 * the constructor ignores its cache argument.
 */
package app.vertex.daily.cache;

import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;

import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

public class DailyVertexUpdateMapType extends TypeReference<Map<String, List<DailyVertexUpdateEntity>>> {

    public DailyVertexUpdateMapType(DailyVertexUpdateCache cache) {
    }
}
