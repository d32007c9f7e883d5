// Stand-in for CGE's filtered camera preview (org.wysaid.view.CameraGLSurfaceViewWithFrameRender).
// No GL: on top of CameraGLSurfaceView it keeps the last config string, the square-picture mode
// and the user's picture orientation, and shapes the plain picture it takes by them.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

public class CameraGLSurfaceViewWithFrameRender extends CameraGLSurfaceView {

    private volatile String filterConfig = "";
    private boolean squarePicture;
    private int squareCropY;
    private boolean userOrientationEnabled;
    private int userOrientation;

    public CameraGLSurfaceViewWithFrameRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilterWithConfig(String config) {
        // Only stores config, so the preview is never filtered; CGE applies the effects config
        // names to each preview frame.
        filterConfig = config;
        postInvalidate();
    }

    /** The last config string handed to the preview. */
    public String getFilterConfig() {
        return filterConfig;
    }

    /** Square pictures are cut from the preview starting cropY pixels from its top. */
    public void setIsSquarePicture(boolean square, int cropY) {
        squarePicture = square;
        squareCropY = cropY;
    }

    public void setUserChangePictureOriention(boolean enabled, int orientation) {
        userOrientationEnabled = enabled;
        userOrientation = orientation;
    }

    /** A square picture is as high as it is wide; a picture turned by 90 or 270 degrees swaps its sides. */
    @Override
    protected Bitmap createPicture() {
        Bitmap bmp = super.createPicture();
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        if (squarePicture) {
            int top = Math.max(0, Math.min(squareCropY, h - Math.min(w, h)));
            int side = Math.min(w, h);
            bmp = Bitmap.createBitmap(bmp, 0, top, side, side);
            w = side;
            h = side;
        }
        if (userOrientationEnabled && (userOrientation % 180 != 0)) {
            Bitmap turned = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
            turned.eraseColor(PREVIEW_COLOR);
            bmp = turned;
        }
        return bmp;
    }
}
