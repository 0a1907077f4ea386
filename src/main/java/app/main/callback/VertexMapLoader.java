package app.main.callback;

import com.selvotra.mind.module.main.view.MainActivity;

import java.util.Map;

/**
 * Subclass typed to Map<String, Object>; the constructor ignores the activity.
 */
public class VertexMapLoader extends g.b.b.d_2<Map<String, Object>> {
    public VertexMapLoader(MainActivity mainActivity) {
    }
}
