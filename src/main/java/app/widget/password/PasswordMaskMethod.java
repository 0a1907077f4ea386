/*
 * Masks password text by showing every character as '*'. When maxLength is 0 or more, the mask
 * always has that length, whatever the real text holds.
 */
package app.widget.password;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordMaskMethod extends PasswordTransformationMethod {
    public int maxLength = -1;

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedText(source);
    }

    public class MaskedText implements CharSequence {
        public CharSequence source;// source contains the original text

        public MaskedText(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            // For example, with maxLength 8 the text "abc" shows as eight stars; with the default
            // -1 it shows three.
            return maxLength < 0 ? source.length() : maxLength;
        }

        @Override
        public char charAt(int index) {
            // Returns the star for any index, with no bounds check against the source.
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Produces end - start stars, so a range of 2 to 5 gives "***".
            StringBuilder stars = new StringBuilder();
            for (int i = start; i < end; i++) {
                stars.append('*');
            }
            return stars.toString();
        }
    }
}
