/*
 * Two tables, filled once in static initializers when the class loads, map a state code "0", "1"
 * or "2" to a localized on or off tip. They differ only for "1": switchTipsA gives the on tip and
 * switchTipsB the off tip.
 */
package app.tips;

import android.util.ArrayMap;

import com.selvotra.data.center.R;

import app.util2.ResourceUtils;

public class SwitchTips {

    public static final String key = "a";

    public static final ArrayMap<String, String> switchTipsA = new ArrayMap<>();

    static {
        switchTipsA.put("0", ResourceUtils.getString2(R.string.tips_switch_off));
        switchTipsA.put("1", ResourceUtils.getString2(R.string.tips_switch_on));
        switchTipsA.put("2", ResourceUtils.getString2(R.string.tips_switch_on));
    }

    public static final ArrayMap<String, String> switchTipsB = new ArrayMap<>();

    static {
        switchTipsB.put("0", ResourceUtils.getString2(R.string.tips_switch_off));
        switchTipsB.put("1", ResourceUtils.getString2(R.string.tips_switch_off));
        switchTipsB.put("2", ResourceUtils.getString2(R.string.tips_switch_on));
    }
}
