/*
 * Fixed set of three localized welcome vertex names, read from resources once when the class
 * loads, plus a check for one special id.
 */
package app.vertex.cache;

import android.util.ArraySet;

import com.selvotra.data.center.R;

import app.util2.ResourceUtils;

public class WelcomeNames {

    public static final ArraySet<String> names = new ArraySet<>();

    static {
        names.add(ResourceUtils.getString2(R.string.vertex_name_welcome_to_ido));
        names.add(ResourceUtils.getString2(R.string.vertex_name_welcome_tips1));
        names.add(ResourceUtils.getString2(R.string.vertex_name_welcome_tips2));
    }

    public static boolean isIdoId(String id) {
        // The literal comes first, so a null id returns false without throwing.
        return "IDO001".equals(id);
    }
}
