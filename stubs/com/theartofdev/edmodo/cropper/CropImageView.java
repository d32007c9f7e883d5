// Replacement for the image cropper's view (com.theartofdev.edmodo.cropper.CropImageView): the
// crop-complete and image-set listeners are never called (all is synchronous). It holds the
// bitmap, keeps a crop window on the rotated image (the whole image when free, the largest centred
// window of the ratio when fixed), draws both, and getCroppedImage() returns the window's pixels.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

/**
 * Has no touch handling, so the crop window always sits where getCropWindow puts it. In the
 * library, the user drags and resizes the window with handles.
 */
public class CropImageView extends View {

    /** Told when an asynchronous crop has finished. */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** Told when an image set from a uri has loaded (or failed). */
    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    /** The result of a crop (cropping here is synchronous: getCroppedImage). */
    public static class CropResult {
    }

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Bitmap rotated;
    private int rotation;
    private boolean fixedAspectRatio;
    private int aspectX = 1;
    private int aspectY = 1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(Color.argb(136, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Crops and images are synchronous here, so the listeners are never called. */
    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
    }

    public void setImageBitmap(Bitmap bmp) {
        bitmap = bmp;
        rotated = null;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        invalidate();
    }

    /** Fixes the crop window to aspectRatioX : aspectRatioY. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        fixedAspectRatio = true;
        invalidate();
    }

    /** Turns the image to the given absolute angle (degrees, clockwise). */
    public void setRotatedDegrees(int degrees) {
        int normalized = ((degrees % 360) + 360) % 360;
        if (normalized != rotation) {
            rotation = normalized;
            rotated = null;
        }
        invalidate();
    }

    /** The held image turned by the current angle, or null when there is none. */
    private Bitmap getRotatedBitmap() {
        if (bitmap == null) {
            return null;
        }
        if (rotation == 0) {
            return bitmap;
        }
        if (rotated == null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return rotated;
    }

    /** The crop window in the rotated image's pixels. */
    private Rect getCropWindow(int width, int height) {
        // A free window covers the whole image here, where the library starts it inset from the
        // edges by a padding ratio.
        if (!fixedAspectRatio || aspectX <= 0 || aspectY <= 0) {
            return new Rect(0, 0, width, height);
        }
        int w = width;
        int h = (int) ((long) width * aspectY / aspectX);
        if (h > height) {
            h = height;
            w = (int) ((long) height * aspectX / aspectY);
        }
        w = Math.max(1, w);
        h = Math.max(1, h);
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    /** The pixels inside the crop window of the rotated image, or null when no image is held. */
    public Bitmap getCroppedImage() {
        Bitmap source = getRotatedBitmap();
        if (source == null) {
            return null;
        }
        Rect window = getCropWindow(source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, window.left, window.top, window.width(), window.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap source = getRotatedBitmap();
        if (source == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) source.getWidth(), getHeight() / (float) source.getHeight());
        float w = source.getWidth() * scale;
        float h = source.getHeight() * scale;
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        RectF image = new RectF(left, top, left + w, top + h);
        canvas.drawBitmap(source, null, image, bitmapPaint);

        Rect window = getCropWindow(source.getWidth(), source.getHeight());
        RectF frame = new RectF(left + window.left * scale, top + window.top * scale,
                left + window.right * scale, top + window.bottom * scale);
        canvas.drawRect(image.left, image.top, image.right, frame.top, shadePaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, borderPaint);
    }
}
