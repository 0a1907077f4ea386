// Stand-in for RxTool's RxFeature (com.tamsiree.rxfeature.tool.RxQRCode).
package com.tamsiree.rxfeature.tool;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes (with zxing).
 */
public class RxQRCode {

    /** A square QR code of the given text, side pixels wide, with border modules of margin. */
    public static Bitmap createQRCode(CharSequence content, int side, int border, int codeColor, int backColor) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, border);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content.toString(), BarcodeFormat.QR_CODE, side, side, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException("cannot encode as QR code: " + content, e);
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? codeColor : backColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static class Builder {

        private final CharSequence content;
        private int backColor = 0xFFFFFFFF;
        private int codeColor = 0xFF000000;
        private int codeSide = 800;
        private int codeBorder = 1;

        public Builder(CharSequence content) {
            this.content = content;
        }

        public Builder backColor(int backColor) {
            this.backColor = backColor;
            return this;
        }

        public Builder codeColor(int codeColor) {
            this.codeColor = codeColor;
            return this;
        }

        public Builder codeSide(int codeSide) {
            this.codeSide = codeSide;
            return this;
        }

        public Builder codeBorder(int codeBorder) {
            this.codeBorder = codeBorder;
            return this;
        }

        public Bitmap into(ImageView imageView) {
            Bitmap bitmap = createQRCode(content, codeSide, codeBorder, codeColor, backColor);
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            return bitmap;
        }
    }
}
