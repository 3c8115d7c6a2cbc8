/*
 * Records finger strokes into an off-screen bitmap so finished strokes persist across redraws.
 * onSizeChanged creates that white bitmap and its canvas. onTouchEvent builds the current stroke
 * in path and commits it to the bitmap on finger-up, and onDraw paints the bitmap and then the
 * live path on top. clear and save act on the same bitmap and have nothing to work on until the
 * view has had a non-zero size.
 */
package com.teldevia.User_project.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 手写签名板：手指划过的轨迹画成黑色线条。clear() 清屏，save(path) 把白底加笔迹存成 PNG。
 */
public class SignatureView extends View {
    private Paint paint;
    private Path path;
    /**
     * 已画好的笔迹都落在这张图上，尺寸随控件大小建立
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private float lastX, lastY;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        path = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // createBitmap throws on a zero width or height, so the existing bitmap is kept instead.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(newBitmap);
        newCanvas.drawColor(Color.WHITE);
        if (cacheBitmap != null) {
            // Old strokes are copied at the top-left, so shrinking crops them and growing adds
            // white space at the right and bottom.
            newCanvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
        cacheBitmap = newBitmap;
        cacheCanvas = newCanvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the stroke: the previous touch point is the control point and the
                // midpoint is the end. For example, last (10,10) and new (20,30) curve toward
                // (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Closes the gap from the last midpoint to the lift point, then bakes the stroke
                // into the bitmap before path is reset.
                path.lineTo(x, y);
                if (cacheCanvas != null) {
                    cacheCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
            default:
                break;
        }
        invalidate();
        // Returning true claims the gesture, so MOVE and UP events keep arriving after DOWN.
        return true;
    }

    /**
     * 清屏
     */
    public void clear() {
        path.reset();
        if (cacheCanvas != null) {
            // Repaints the bitmap white rather than recreating it, so its size stays tied to the
            // view.
            cacheCanvas.drawColor(Color.WHITE);
        }
        invalidate();
    }

    /**
     * 保存为 PNG，成功返回 true；控件还没有尺寸或写文件失败返回 false
     */
    public boolean save(String filePath) {
        if (cacheBitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            File file = new File(filePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output; the stream is
            // still closed in finally after the result is computed.
            return cacheBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
