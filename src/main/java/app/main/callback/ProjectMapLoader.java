/*
 * fastjson TypeReference that captures Map<String, Object> for generic parsing; the activity
 * argument is not used.
 */
package app.main.callback;

import com.selvotra.mind.module.main.view.MainActivity;

import java.util.Map;

public class ProjectMapLoader extends com.alibaba.fastjson.TypeReference<Map<String, Object>> {
    public ProjectMapLoader(MainActivity mainActivity) {
    }
}
