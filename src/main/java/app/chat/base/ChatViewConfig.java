/*
 * Abstract base that stores a Context and its Resources and wraps lookups for colors, dimensions,
 * drawables and the theme's accent color. The constructor stores only those two fields and does
 * not read the attribute set.
 */
package app.chat.base;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.selvotra.chatkit.R;

public abstract class ChatViewConfig {

    public Context context;
    public Resources resources;

    public ChatViewConfig(Context context, AttributeSet attrs) {
        this.context = context;
        this.resources = context.getResources();
    }

    public final int getColor(@ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    public final int getDimensionPixelSize(@DimenRes int id) {
        return resources.getDimensionPixelSize(id);
    }

    public final Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public final int getAccentColor() {
        int accentAttr = R.attr.colorAccent;
        TypedValue accentTypedValue = new TypedValue();
        TypedArray typedArrayAccentColor = context.obtainStyledAttributes(accentTypedValue.data, new int[]{accentAttr});

        // Index 0 is the only attribute requested, and 0 is returned when the theme does not
        // define it.
        int accentColor = typedArrayAccentColor.getColor(0, 0);

        // The TypedArray must be recycled once read, which is why the color is first copied into a
        // local.
        typedArrayAccentColor.recycle();

        return accentColor;
    }

}
