/*
 * Builds a request step by step and does all the work in into, on the calling thread. into picks a
 * target size and asks decode for a bitmap sampled down toward that size. When the resource has no
 * readable bitmap bounds, into uses ContextCompat.getDrawable instead. The scale type is set
 * before the drawable, and the picture is either cross-faded through ImageTransitions or set
 * directly.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Loads a picture into an ImageView:
 * ImageLoader.with(context).asBitmap().load(resId).apply(options).transition(transition).into(view).
 * A bitmap resource is decoded no larger than the view (or the screen, before the view is laid
 * out); any other drawable resource is used as it is.
 */
public final class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public BitmapRequest asBitmap() {
        return new BitmapRequest(context);
    }

    public static final class BitmapRequest {
        private final Context context;
        private int resId;
        /**
         * Used when apply is never called.
         */
        private ImageRequestOptions options = ImageRequestOptions.defaultOptions();
        /**
         * Null means no transition, and the drawable is set without a fade.
         */
        private ImageTransitions transition;

        BitmapRequest(Context context) {
            this.context = context;
        }

        public BitmapRequest load(int resId) {
            this.resId = resId;
            return this;
        }

        public BitmapRequest apply(ImageRequestOptions options) {
            this.options = options;
            return this;
        }

        public BitmapRequest transition(ImageTransitions transition) {
            this.transition = transition;
            return this;
        }

        public void into(ImageView target) {
            Resources res = context.getResources();
            // Before layout the view reports 0, so the screen's size is used as the bound instead.
            int w = target.getWidth() > 0 ? target.getWidth() : res.getDisplayMetrics().widthPixels;
            int h = target.getHeight() > 0 ? target.getHeight() : res.getDisplayMetrics().heightPixels;

            Drawable drawable;
            // With downsampling off, 0 by 0 is passed as the requested size.
            Bitmap bitmap = decode(res, options.downsample ? w : 0, options.downsample ? h : 0);
            if (bitmap != null) {
                drawable = new BitmapDrawable(res, bitmap);
            } else {
                // The same resId is used again, so the same resource is shown, just not through
                // decode.
                drawable = ContextCompat.getDrawable(context, resId);
            }
            target.setScaleType(options.scaleType);
            if (transition != null) {
                transition.show(target, drawable);
            } else {
                target.setImageDrawable(drawable);
            }
        }

        private Bitmap decode(Resources res, int reqWidth, int reqHeight) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // This bounds-only pass reads the size without allocating pixels.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resId, bounds);
            // A non-positive size means the resource could not be read as a bitmap. Returning null
            // sends into down the drawable path.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inSampleSize shrinks the image by that factor in each dimension during decode; the
            // factor comes from BitmapLoader.sampleSize.
            opts.inSampleSize = BitmapLoader.sampleSize(bounds.outWidth, bounds.outHeight, reqWidth, reqHeight);
            return BitmapFactory.decodeResource(res, resId, opts);
        }
    }
}
