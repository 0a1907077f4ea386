/*
 * A static, volatile instance slot carrying a public Context for shared access.
 */
package app.util2;

import android.content.Context;

public class AppContextHolder {

    public static volatile AppContextHolder sInstance = null;

    public Context context;
}
