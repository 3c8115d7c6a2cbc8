/*
 * Draws a captcha image and keeps its text. createBitmap replaces code with four characters from
 * CHARS, paints them in random dark colours onto a 240x90 bitmap, then adds three random lines.
 * getCode returns the code of the latest bitmap, or null before the first call. The instance is
 * created lazily without locking, so code is shared by every caller of getInstance.
 */
package com.teldevia.User_project.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：每次 createBitmap() 生成新的 4 位随机码并画成图片（带干扰线），getCode() 取当前码。
 */
public class BPUtil {
    private static final char[] CHARS = {
            '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
    };
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 240;
    private static final int HEIGHT = 90;
    private static final int FONT_SIZE = 56;
    private static final int LINE_NUMBER = 3;

    private static BPUtil bpUtil;
    private final Random random = new Random();
    private String code;

    public static BPUtil getInstance() {
        if (bpUtil == null) {
            bpUtil = new BPUtil();
        }
        return bpUtil;
    }

    public Bitmap createBitmap() {
        code = createCode();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        paint.setFakeBoldText(true);
        // step is 240 / 5 = 48. Character i starts at 24 + 48i plus 0 to 23 at random, so the
        // fourth starts at most at 191. Baselines fall between 58 and 67.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            int x = step / 2 + i * step + random.nextInt(step / 2);
            int y = HEIGHT / 2 + FONT_SIZE / 3 + random.nextInt(10) - 5;
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }
        // 干扰线
        paint.setStrokeWidth(3);
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private String createCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return sb.toString();
    }

    /**
     * Each channel is capped below 150, so text and lines stay dark against the 238 grey
     * background.
     */
    private int randomColor() {
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }
}
