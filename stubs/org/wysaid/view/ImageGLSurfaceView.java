// Stand-in for CGE's image view (org.wysaid.view.ImageGLSurfaceView). No GL: it keeps the image,
// the last config string and the display mode it is handed, reports its surface as
// created when it resumes, draws the held image in onDraw and hands back a copy of that image as
// the result bitmap.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

public class ImageGLSurfaceView extends NoGlSurfaceView {

    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL,
        DISPLAY_ASPECT_FILL,
        DISPLAY_ASPECT_FIT
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private OnSurfaceCreatedCallback surfaceCreatedCallback;
    private volatile Bitmap image;
    private volatile String filterConfig = "";
    private DisplayMode displayMode = DisplayMode.DISPLAY_SCALE_TO_FILL;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
    }

    /** The surface is taken as created once the view is resumed and laid out. */
    @Override
    public void onResume() {
        post(new Runnable() {
            public void run() {
                if (surfaceCreatedCallback != null) {
                    surfaceCreatedCallback.surfaceCreated();
                }
            }
        });
    }

    /**
     * Does nothing, unlike GLSurfaceView's onPause, which pauses the render thread.
     */
    @Override
    public void onPause() {
    }

    public void setImageBitmap(Bitmap bmp) {
        image = bmp;
        postInvalidate();
    }

    /**
     * Only stores config and redraws the unfiltered image; CGE renders the image with the effects
     * config names.
     */
    public void setFilterWithConfig(String config) {
        filterConfig = config;
        postInvalidate();
    }

    /** The last config string handed to the view. */
    public String getFilterConfig() {
        return filterConfig;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        postInvalidate();
    }

    public int getImageWidth() {
        Bitmap bmp = image;
        return bmp == null ? 0 : bmp.getWidth();
    }

    public int getImageheight() {
        Bitmap bmp = image;
        return bmp == null ? 0 : bmp.getHeight();
    }

    /** Hands back, on the main thread, a copy of the held image (a blank one of the view size when none is held). */
    public void getResultBitmap(final QueryResultBitmapCallback callback) {
        // The result ignores filterConfig; CGE hands back the image as rendered with the current
        // filter.
        final Bitmap src = image;
        mainHandler.post(new Runnable() {
            public void run() {
                Bitmap result;
                if (src != null && !src.isRecycled()) {
                    result = src.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    result = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
                }
                callback.get(result);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bmp = image;
        if (bmp == null || bmp.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float vw = getWidth();
        float vh = getHeight();
        float bw = bmp.getWidth();
        float bh = bmp.getHeight();
        RectF dst;
        if (displayMode == DisplayMode.DISPLAY_SCALE_TO_FILL) {
            dst = new RectF(0, 0, vw, vh);
        } else {
            float scale = displayMode == DisplayMode.DISPLAY_ASPECT_FILL
                    ? Math.max(vw / bw, vh / bh) : Math.min(vw / bw, vh / bh);
            float w = bw * scale;
            float h = bh * scale;
            dst = new RectF((vw - w) / 2, (vh - h) / 2, (vw + w) / 2, (vh + h) / 2);
        }
        canvas.save();
        canvas.clipRect(0, 0, vw, vh);
        canvas.drawBitmap(bmp, null, dst, paint);
        canvas.restore();
    }
}
