/*
 * An immutable pair of settings read by BitmapRequest.into. Because the constructor is private,
 * defaultOptions is the only way to get one, so every request centre-crops and downsamples.
 */
package unnamed;

import android.widget.ImageView;

/**
 * How ImageLoader fits a loaded picture into its target: the scale type the target is given and
 * whether the picture is decoded no larger than the target needs.
 */
public final class ImageRequestOptions {

    final ImageView.ScaleType scaleType;
    final boolean downsample;

    private ImageRequestOptions(ImageView.ScaleType scaleType, boolean downsample) {
        this.scaleType = scaleType;
        this.downsample = downsample;
    }

    /** Centre-cropped into the target and decoded at the target's size. */
    public static ImageRequestOptions defaultOptions() {
        return new ImageRequestOptions(ImageView.ScaleType.CENTER_CROP, true);
    }
}
