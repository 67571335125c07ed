/*
 * Glide transformation that center-crops the source to the requested size and redraws it with
 * rounded corners through a BitmapShader. The CornerType picks the corners: each case draws a
 * rounded shape plus plain rects with the same shader, so the parts join into one image and only
 * the chosen corners stay curved. Only the four single corners, TOP and BOTTOM have their own
 * drawing; every other type, ALL included, rounds all four corners.
 */
package image.rounded;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆角变换
 * cornerType 指定了需要圆角的位置
 */
public class RoundedCornersTransform extends BitmapTransformation {

    // 圆角的半径
    public float radius;
    // 指定圆角的位置
    public CornerType cornerType;

    public RoundedCornersTransform(float radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropped first, so every coordinate below uses the cropped size, not the source's.
        Bitmap inBitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // If TransformationUtils.centerCrop yields null, null is passed on and nothing is drawn.
        if (inBitmap == null) return null;
        int inHeight = inBitmap.getHeight();
        int inWidth = inBitmap.getWidth();
        // 从复用池中获取ARGB_8888格式的outBitmap
        Bitmap outBitmap = pool.get(inWidth, inHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();

        // CLAMP tiling and a shader anchored at the canvas origin make each shape sample the image
        // at its own position, so overlapping rects repaint identical pixels.
        BitmapShader bitmapShader = new BitmapShader(inBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        RectF desRect = new RectF(0, 0, inWidth, inHeight);
        RectF inRect;
        switch (cornerType) {
            case TOP_LEFT:
                // 绘制圆角矩形
                inRect = new RectF(0, 0, radius * 2, radius * 2);
                // With r = 10, the rounded square spans 0..20 and the rects cover x 0..10 from y
                // 10 down and all of x from 10, so only the top-left 10 x 10 stays curved.
                canvas.drawRoundRect(inRect, radius, radius, paint);
                // 绘制左侧剩余部分
                inRect = new RectF(0, radius, radius, inHeight);
                canvas.drawRect(inRect, paint);
                // 绘制右侧剩余部分
                inRect = new RectF(radius, 0, inWidth, inHeight);
                canvas.drawRect(inRect, paint);
                break;
            case TOP_RIGHT:
                // 绘制圆角矩形
                inRect = new RectF(inWidth - radius * 2, 0, inWidth, radius * 2);
                // Mirror of TOP_LEFT: the left block and the lower right strip leave only the
                // top-right r x r corner curved.
                canvas.drawRoundRect(inRect, radius, radius, paint);
                // 绘制左侧全部
                inRect = new RectF(0, 0, inWidth - radius, inHeight);
                canvas.drawRect(inRect, paint);
                // 绘制右侧剩余部分
                inRect = new RectF(inWidth - radius, radius, inWidth, inHeight);
                canvas.drawRect(inRect, paint);
                break;
            case BOTTOM_LEFT:
                // 绘制圆角
                inRect = new RectF(0, inHeight - radius * 2, radius * 2, inHeight);
                // The left strip ends r above the bottom and the right block starts at x = r, so
                // only the bottom-left r x r corner stays curved.
                canvas.drawRoundRect(inRect, radius, radius, paint);
                // 绘制左侧剩余部分
                inRect = new RectF(0, 0, radius * 2, inHeight - radius);
                canvas.drawRect(inRect, paint);
                // 绘制右侧剩余部分
                inRect = new RectF(radius, 0, inWidth, inHeight);
                canvas.drawRect(inRect, paint);
                break;
            case BOTTOM_RIGHT:
                // 绘制圆角
                inRect = new RectF(inWidth - radius * 2, inHeight - radius * 2, inWidth, inHeight);
                // The left block and the upper right strip leave only the bottom-right r x r
                // corner curved.
                canvas.drawRoundRect(inRect, radius, radius, paint);
                // 绘制左侧全部
                inRect = new RectF(0, 0, inWidth - radius, inHeight);
                canvas.drawRect(inRect, paint);
                // 绘制右侧剩余部分
                inRect = new RectF(inWidth - radius, 0, inWidth, inHeight - radius);
                canvas.drawRect(inRect, paint);
                break;
            case TOP:
                // 绘制四个圆角
                canvas.drawRoundRect(desRect, radius, radius, paint);
                // 绘制底侧左部方角
                inRect = new RectF(0, canvas.getHeight() - radius, radius, canvas.getHeight());
                // Drawing the squares after the full rounded rect fills back the bottom curves,
                // leaving only the top rounded.
                canvas.drawRect(inRect, paint);
                // 绘制底侧右部方角
                inRect = new RectF(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight());
                canvas.drawRect(inRect, paint);
                break;
            case BOTTOM:
                // 绘制四个圆角
                canvas.drawRoundRect(desRect, radius, radius, paint);
                // 绘制顶侧左部方角
                inRect = new RectF(0, 0, radius, radius);
                // Same idea inverted: the top curves are filled back, leaving only the bottom
                // rounded.
                canvas.drawRect(inRect, paint);
                // 绘制顶侧右部方角
                inRect = new RectF(canvas.getWidth() - radius, 0, canvas.getWidth(), radius);
                canvas.drawRect(inRect, paint);

                break;
            default:
                // Reached by ALL and by every type without its own case.
                canvas.drawRoundRect(desRect, radius, radius, paint);
        }

        return outBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        OTHER_TOP_LEFT,
        OTHER_TOP_RIGHT,
        OTHER_BOTTOM_LEFT,
        OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT,
        DIAGONAL_FROM_TOP_RIGHT;
    }
}
