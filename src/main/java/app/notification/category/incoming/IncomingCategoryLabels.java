/*
 * Maps the incoming and outgoing message-category keys to localized strings. The strings are read
 * through ResourceUtils once, when the class first loads.
 */
package app.notification.category.incoming;

import android.util.ArrayMap;

import com.selvotra.data.center.R;

import app.util2.ResourceUtils;

public class IncomingCategoryLabels {

    public static ArrayMap<String, String> labels;

    static {
        labels = new ArrayMap<>();

        labels.put("main_message_category_incoming", ResourceUtils.getString(R.string.main_message_category_incoming));
        labels.put("main_message_category_outgoing", ResourceUtils.getString(R.string.main_message_category_outgoing));
    }
}
