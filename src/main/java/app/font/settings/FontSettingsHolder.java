/*
 * Holds one lazily created FontSettingsHolder and declares two memberless interfaces, which the
 * font callbacks accept and later cast to concrete types.
 */
package app.font.settings;

public class FontSettingsHolder {
    public static final String TAG = "e";
    public static volatile FontSettingsHolder instance;


    /**
     * Double-checked locking: the volatile field keeps the unlocked first check from seeing a
     * half-built instance, and the lock stops two threads from both creating one.
     */
    public static FontSettingsHolder getInstance() {
        if (instance == null) {
            synchronized (FontSettingsHolder.class) {
                if (instance == null) {
                    instance = new FontSettingsHolder();
                }
            }
        }
        return instance;
    }

    public interface FontSettingsCallback {
    }

    public interface FontSettingsListener {
    }

}
