/*
 * Fastjson type token that captures Map<String, Object> for parsing JSON into a string-keyed map.
 */
package app.vertex.sync2;

import java.util.Map;

public class ResultMapSubscriber extends com.alibaba.fastjson.TypeReference<Map<String, Object>> {

    public ResultMapSubscriber(VertexHistoryQueries historySync) {
        super();
    }
}
