package com.selvotra.utils;

import android.content.res.ColorStateList;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import app.util2.ResourceUtils;

/**
 * The resource getters of ResourceUtils, resolved with its application context.
 */
public class AppResUtils extends ResourceUtils {

    public static ColorStateList getColorStateList(@ColorRes int resId) {
        return ContextCompat.getColorStateList(appContext, resId);
    }
}
