// Replacement for zbar's QRUtils, written from this app's calls. NOT a QR code: no QR library is served and an encoder
// is out of scope, so createQRCode draws the text itself, framed, on a white square bitmap.
package cn.bertsir.zbar.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class QRUtils {

    private static final int SIZE = 400;
    private static final int MARGIN = 24;
    private static QRUtils instance;

    public static synchronized QRUtils getInstance() {
        if (instance == null) {
            instance = new QRUtils();
        }
        return instance;
    }

    public Bitmap createQRCode(String content) {
        String text = content == null ? "" : content;
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        frame.setColor(Color.BLACK);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(8);
        canvas.drawRect(MARGIN, MARGIN, SIZE - MARGIN, SIZE - MARGIN, frame);

        // 按可用宽度把文字折成几行，居中画出
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(32);
        paint.setTextAlign(Paint.Align.CENTER);
        float maxWidth = SIZE - 4 * MARGIN;
        java.util.List<String> lines = new java.util.ArrayList<>();
        int start = 0;
        while (start < text.length()) {
            int count = Math.max(1, paint.breakText(text, start, text.length(), true, maxWidth, null));
            lines.add(text.substring(start, start + count));
            start += count;
        }
        float lineHeight = paint.getFontSpacing();
        float y = SIZE / 2f - lineHeight * (lines.size() - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
        for (String line : lines) {
            canvas.drawText(line, SIZE / 2f, y, paint);
            y += lineHeight;
        }
        return bitmap;
    }
}
