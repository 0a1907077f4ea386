/*
 * Finds the class name of the activity that launches this app, through one shared instance that is
 * created on first use.
 */
package launcher.badge;

import android.content.Context;
import android.content.Intent;

public class LauncherResolver {

    public static LauncherResolver instance;

    public static LauncherResolver getInstance() {
        // Created lazily on the first call; later calls return the same object.
        if (instance == null){
            instance = new LauncherResolver();
        }
        return instance;
    }

    public String getLauncherClassName(Context context) {
        // The package manager returns this app's own launch intent, and its component names the
        // launcher activity that IntentBadge sends in its broadcast.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        return intent.getComponent().getClassName();
    }

}
