/*
 * Holds a static lookup from launcher package name to a short vendor key, filled with four entries
 * when the class first loads.
 */
package launcher.badge;

import java.util.HashMap;
import java.util.Map;

public class LauncherVendors {

    // launcher package name -> vendor name
    static public Map<String, String> vendorByLauncher = new HashMap<>();
    static{
        // Lookups for launchers not listed here get null from the map.
        vendorByLauncher.put("com.huawei.android.launcher","huawei");
        vendorByLauncher.put("com.miui.home","xiaomi");
        vendorByLauncher.put("com.sec.android.app.launcher","samsung");
        vendorByLauncher.put("com.google.android.apps.nexuslauncher","google");
    }
}
