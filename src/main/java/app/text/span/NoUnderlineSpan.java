/*
 * A clickable span drawn without an underline. It does not call super, so the paint also keeps its
 * colour instead of taking the link colour.
 */
package app.text.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * 无下划线的{@link ClickableSpan}基类，供{@link LongClickSpan}复用
 *
 */
public abstract class NoUnderlineSpan extends ClickableSpan {
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
