/*
 * fastjson TypeReference that captures Map<String, Object> for generic parsing; the activity
 * argument is ignored.
 */
package app.main.callback;

import com.selvotra.mind.module.main.view.MainActivity;

import java.util.Map;

public class GroupMapLoader extends com.alibaba.fastjson.TypeReference<Map<String, Object>> {
    public GroupMapLoader(MainActivity mainActivity) {
    }
}
