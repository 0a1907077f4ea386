/*
 * fastjson TypeReference that captures Map<String, Object> for generic parsing; its constructor
 * ignores the activity.
 */
package app.main.callback;

import com.selvotra.mind.module.main.view.MainActivity;

import java.util.Map;

public class VertexMapLoader extends com.alibaba.fastjson.TypeReference<Map<String, Object>> {
    public VertexMapLoader(MainActivity mainActivity) {
    }
}
