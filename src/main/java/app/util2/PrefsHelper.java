/*
 * Reads and writes typed values in one private SharedPreferences file through a lazily created
 * shared instance. The runtime type of the default or stored value picks the getter or putter. get
 * returns null for other types, while put stores them as their toString text. Writes use apply
 * when the nested class found it by reflection, and commit otherwise.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * 首选项助手类。
 */
public class PrefsHelper {

    /**
     * Name of the preferences file used by both get and put, so changing it after writes reads a
     * different file.
     */
    public String prefsName = "default_prefs";

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    public volatile static PrefsHelper instance = null;

    /**
     * 上下文对象；注意存在静态引用的问题, 可以通过克隆传超级应用上下文消除。
     */
    public Context context;

    public PrefsHelper(Context context) {
        Objects.requireNonNull(context, "Context should not be null");
        // Keeping the application context stops the static instance from holding an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The context from the first call wins; later calls return the same instance whatever context
     * they pass.
     */
    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * For example, get("n", 0) reads an int, while a null or Double default returns null.
     */
    public Object get(String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;

    }

    public void put(String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are saved as text, so a Double 1.5 becomes the string "1.5"; a null
            // object throws here.
            editor.putString(key, object.toString());
        }
        // Prefer apply() when available, fall back to commit()
        try {
            Method applyMethod = SharedPreferencesCompat.applyMethod;
            if (applyMethod != null) {
                // Returns right after apply so that commit does not also run.
                applyMethod.invoke(editor);
                return;
            }
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignore) {
        }
        editor.commit();
    }

    public static class SharedPreferencesCompat {

        /**
         * Looked up once when the class loads, and null when Editor has no apply method.
         */
        public static final Method applyMethod;

        static {
            Method rst = null;
            try {
                rst = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException ignore) {
            }
            applyMethod = rst;
        }
    }

}
