/*
 * Two font helpers. The static setSystemFont loads a font from assets and writes it into one of
 * Typeface's public static fields by reflection, so later uses of that field get the new font. The
 * lazily created singleton loads the icon font asset once and keeps it in a soft-reference cache
 * keyed by asset path. The two getters both go through that load, and the last result is kept in
 * the typeface field.
 */
package com.selvotra.awesome.font.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FontUtils {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile FontUtils instance = null;
    /**
     * Soft references let the garbage collector reclaim fonts under memory pressure;
     * loadIconTypeface then reloads them from assets.
     */
    public Map<String, SoftReference<Typeface>> typefaceCache = new HashMap<>();

    public Typeface typeface;

    /**
     * Names of Typeface static fields that setSystemFont may replace; the first is the default
     * when no name is given.
     */
    public static final List<String> FONT_NAMES = new ArrayList<String>() {
        {
            add("DEFAULT");
            add("DEFAULT_BOLD");
            add("SANS_SERIF");
            add("SERIF");
            add("MONOSPACE");
        }
    };

    static {
        Typeface typeface = Typeface.DEFAULT;
    }

    // 自定义系统级别字体
    public static void setSystemFont(Context context, String name, String assetFontPath) {
        try {
            String fontName;
            if (TextUtils.isEmpty(name)) {
                fontName = FontUtils.FONT_NAMES.get(0);
            } else {
                // Case-insensitive, for example serif becomes SERIF. A name outside the list
                // throws a RuntimeException, which the catch blocks below do not handle.
                fontName = name.toUpperCase(Locale.ROOT);
                if (FontUtils.FONT_NAMES.indexOf(fontName) == -1) {
                    throw new RuntimeException("unsupported typeface name");
                }
            }
            if (TextUtils.isEmpty(assetFontPath)) {
                assetFontPath = "fonts/roboto.ttf";
            }
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetFontPath);
            // Looks up the static field by its name and overwrites it, passing null as the target
            // because the field is static.
            Field field = Typeface.class.getDeclaredField(fontName);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks once without the lock for speed and again inside it so two threads cannot both create
     * an instance.
     */
    public static FontUtils getInstance() {
        if (instance == null) {
            synchronized (FontUtils.class) {
                if (instance == null) {
                    instance = new FontUtils();
                }
            }
        }
        return instance;
    }

    public Typeface loadIconTypeface(Context context) {
        SoftReference<Typeface> reference = typefaceCache.get("fonts/iconfont.ttf");
        Typeface tf = null;
        if (reference != null) {
            tf = reference.get();
        }
        // Runs on the first call or after the soft reference was cleared, and stores a new
        // reference under the same key.
        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/iconfont.ttf");
            reference = new SoftReference<>(tf);
            typefaceCache.put("fonts/iconfont.ttf", reference);
        }
        this.typeface = tf;
        return this.typeface;
    }

    public Typeface getTypefaceIconFont(Context context) {
        return loadIconTypeface(context);
    }

    /**
     * Gives the same icon typeface as getTypefaceIconFont; neither takes a font name.
     */
    public Typeface getTypeface(Context context) {
        return loadIconTypeface(context);
    }
}
