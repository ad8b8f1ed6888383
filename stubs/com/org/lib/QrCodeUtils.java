// Stand-in for com.org.lib.QrCodeUtils (outside module, not served by a registry): draws QR codes with ZXing core.
package com.org.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

public final class QrCodeUtils {

    private QrCodeUtils() {
    }

    /**
     * Shows a width x height QR code of {@code content} in {@code imageView}, with {@code logo}
     * in its middle when given, and also writes it as JPEG to {@code savePath} when given.
     */
    public static Bitmap showQrCode(String content, ImageView imageView, int width, int height, Bitmap logo, String savePath) {
        Bitmap qrCode = createQrCode(content, width, height, logo);
        if (savePath != null) {
            save(qrCode, savePath);
        }
        imageView.setImageBitmap(qrCode);
        return qrCode;
    }

    /**
     * Draws a QR code of {@code content} over the middle of a copy of {@code background}, half as
     * wide as the background, with {@code avatar} in its centre; writes the result as JPEG to
     * {@code savePath} when given.
     */
    public static Bitmap createShareQrCode(Bitmap background, Bitmap avatar, String content, String savePath) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        int side = Math.min(result.getWidth(), result.getHeight()) / 2;
        Bitmap qrCode = createQrCode(content, side, side, avatar);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(qrCode, (result.getWidth() - side) / 2f, (result.getHeight() - side) / 2f, null);
        if (savePath != null) {
            save(result, savePath);
        }
        return result;
    }

    private static Bitmap createQrCode(String content, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // The higher level keeps the code readable under the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException("Cannot encode QR code", e);
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (logo != null) {
            int logoSide = Math.min(w, h) / 5;
            int left = (w - logoSide) / 2;
            int top = (h - logoSide) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoSide, top + logoSide), null);
        }
        return bitmap;
    }

    private static void save(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + path, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
