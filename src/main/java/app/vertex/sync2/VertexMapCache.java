/*
 * A fastjson TypeReference capturing Map<String, Object>, for parsing JSON objects into maps.
 */
package app.vertex.sync2;

import java.util.Map;

public class VertexMapCache extends com.alibaba.fastjson.TypeReference<Map<String, Object>> {

    public VertexMapCache(RealmVertexSync sync){
        super();
    }
}
