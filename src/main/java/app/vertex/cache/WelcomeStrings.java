/*
 * Holds the welcome title and guide strings, read from resources once when the class first loads,
 * so later reads do not go back to resources.
 */
package app.vertex.cache;

import com.selvotra.data.center.R;

import app.util2.ResourceUtils;

public class WelcomeStrings {

    public static final String welcomeTitle = ResourceUtils.getString2(R.string.vertex_name_welcome_to_ido);
    public static final String welcomeGuide = ResourceUtils.getString2(R.string.vertex_name_welcome_guide);

    static {
        ResourceUtils.getString2(R.string.vertex_name_welcome_tips1);
        ResourceUtils.getString2(R.string.vertex_name_welcome_tips2);
    }
}
