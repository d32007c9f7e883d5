/*
 * Image view that redraws a source bitmap as a rounded rectangle, optionally inset by a border and
 * surrounded by a blurred shadow. setSrcBitmap and onLayout fit the bitmap inside the view by
 * computing a uniform scale and a centering offset. The border, corner and shadow setters each
 * call updateImage, which renders a new bitmap at the view's width through renderBitmap and shows
 * it with FIT_CENTER. renderBitmap draws nothing until onLayout has seen a nonzero size and a
 * source bitmap is set.
 */
package com.lorsatec.shareinstagram;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.HandleTouchListener;

public class HandleBmpView extends AppCompatImageView {


    public Paint bitmapPaint;
    public Context context;
    public Paint shadowPaint;
    public Paint strokePaint;
    public Shader shader;

    public Bitmap srcBitmap;

    //未缩放时候的图片大小
    public float bitmapWidth;
    public float bitmapHeight;

    //View的大小
    public float viewWidth;
    public float viewHeight;

    //参数部分
    public float cornerRadius = 10;
    public float borderWidth = 0;
    /**
     * shadowRadius starts at 0, so renderBitmap draws no shadow until setShadowRadius is given a
     * positive value.
     */
    public boolean shadowEnabled = true;
    public float shadowRadius;

    /**
     * scale and offset map bitmap pixels to view pixels as view = bitmap * scale + offset.
     */
    public float scale = 1.0f;

    public PointF offset = new PointF(0, 0);


    public HandleBmpView(Context context) {
        super(context);
        init(context);
    }

    public HandleBmpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HandleBmpView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * laidOut is set only once onLayout sees a nonzero size; until then renderBitmap returns a
     * blank bitmap.
     */
    public boolean laidOut = false;
    public Bitmap cachedBitmap = null;

    public final void init(Context context) {
        this.context = context;

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        shadowPaint = new Paint();
        shadowRadius = 0;

        BlurMaskFilter blurFilter = new BlurMaskFilter(40, BlurMaskFilter.Blur.SOLID);
        shadowPaint.setMaskFilter(blurFilter);
        shadowPaint.setColor(Color.BLACK);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);


        setOnTouchListener(new HandleTouchListener());

    }

    public void updateImage() {
        // Rendering at the view's width makes mult 1 in renderBitmap, so the output matches the
        // view's size.
        cachedBitmap = renderBitmap((int) viewWidth);

        setScaleType(ScaleType.FIT_CENTER);
        setImageBitmap(cachedBitmap);
    }

    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.viewHeight = (bottom - top);
        this.viewWidth = (right - left);

        // A zero size would make the ratio below divide by zero, so this returns before laidOut
        // is set.
        if(viewWidth == 0  || viewHeight == 0) {
            return;
        }
        laidOut = true;
        float viewRatio = this.viewWidth / this.viewHeight;

        if (srcBitmap != null) {
            float bitmapRatio = this.bitmapWidth / this.bitmapHeight;
            // Example: a 400x300 view (ratio 1.33) and a 1000x500 bitmap (ratio 2) give scale 0.4,
            // a drawn height of 200 and offset.y 50.
            if (bitmapRatio >= viewRatio) {
                // Bitmap wider than view, so scale to match the horizontal
                // axis
                scale = this.viewWidth / this.bitmapWidth;
                offset.x = 0;
                offset.y = (this.viewHeight - this.bitmapHeight * scale) / 2;
            }
            else {
                scale = this.viewHeight / this.bitmapHeight;
                offset.y = 0;
                offset.x = (this.viewWidth - this.bitmapWidth * scale) / 2;
            }
        }
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        updateImage();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        updateImage();
    }

    public void setShadowRadius(float shadowRadius) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        shadowPaint = new Paint();
        // Converts a percentage into pixels, with 100 mapping to 6dp. Example: at density 3, a
        // value of 50 gives 9px.
        this.shadowRadius = 6 * metrics.density * shadowRadius / 100;
        updateImage();
    }
    public void setSrcBitmap(Bitmap srcBitmap) {
        // Compared before the fields below are overwritten, so it tells whether the new bitmap's
        // size differs from the previous one.
        boolean resized = srcBitmap.getWidth() != bitmapWidth || srcBitmap.getHeight() != bitmapHeight;
        this.srcBitmap = srcBitmap;
        bitmapHeight = srcBitmap.getHeight();
        bitmapWidth = srcBitmap.getWidth();
        viewWidth = getWidth();
        viewHeight = getHeight();

        if(viewHeight == 0 || viewWidth == 0) {

        } else {
            // The fit is computed while scale is still 1.0 or for a bitmap of another size, so a
            // same-sized bitmap keeps the scale and offset set by touch. An unsized view leaves the
            // fit to onLayout.
            if(scale == 1.0f || resized) {
                float viewRatio = this.viewWidth / this.viewHeight;
                if (srcBitmap != null) {
                    float bitmapRatio = this.bitmapWidth / this.bitmapHeight;
                    if (bitmapRatio >= viewRatio) {
                        // Bitmap wider than view, so scale to match the horizontal
                        // axis
                        scale = this.viewWidth / this.bitmapWidth;
                        offset.x = 0;
                        offset.y = (this.viewHeight - this.bitmapHeight * scale) / 2;
                    } else {
                        scale = this.viewHeight / this.bitmapHeight;
                        offset.y = 0;
                        offset.x = (this.viewWidth - this.bitmapWidth * scale) / 2;
                    }
                }
            }
        }

        // The repeating shader is positioned by the local matrix set in renderBitmap, so the tile
        // mode only matters outside the bitmap's mapped rectangle.
        shader = createShader(srcBitmap);
        bitmapPaint.setShader(shader);
    }
    public final Shader createShader(Bitmap originalBitmap) {
        if (originalBitmap == null) {
            return null;
        }

        return new BitmapShader(originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    public final Bitmap renderBitmap(int size) {
        try {
            // mult converts view pixels into output pixels. Example: size 800 with a 400x300 view
            // gives mult 2 and outHeight 600.
            float mult = size / viewWidth;
            int outHeight = (int) ((size * viewHeight) / viewWidth);

            Bitmap outputBitmap = Bitmap.createBitmap(size, outHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outputBitmap);

            // An empty transparent bitmap is returned while the view is not laid out or the source
            // is missing or recycled.
            if (!laidOut || srcBitmap == null || srcBitmap.isRecycled()) {
                return outputBitmap;
            }
            // The post operations apply in order: first fit into the view, then center, then scale
            // up to the output size.
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate(offset.x, offset.y);
            matrix.postScale(mult, mult);

            // Mapping the unscaled bitmap bounds through the matrix gives the area the bitmap
            // covers in the output.
            RectF fillRect = new RectF(0, 0, bitmapWidth, bitmapHeight);
            matrix.mapRect(fillRect);




            // The border and the shadow both shrink the rectangle, and the OUTER blur draws only
            // outside it, into the space freed by the inset.
            fillRect.inset(borderWidth * mult, borderWidth * mult);
            if (shadowEnabled && shadowRadius > 0 ) {

                fillRect.inset(shadowRadius * mult, shadowRadius * mult);

                shadowPaint.setMaskFilter(new BlurMaskFilter(shadowRadius * mult, BlurMaskFilter.Blur.OUTER));
                canvas.drawRoundRect(new RectF(fillRect), cornerRadius * mult, cornerRadius * mult, shadowPaint);
            }

            // The shader gets the same matrix as fillRect, so the bitmap's pixels line up with the
            // rounded rectangle they fill.
            shader.setLocalMatrix(matrix);
            canvas.drawRoundRect(fillRect, cornerRadius * mult, cornerRadius * mult, bitmapPaint);

            return outputBitmap;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }



}
