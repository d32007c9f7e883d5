// Stand-in for CGE's camera preview view (org.wysaid.view.CameraGLSurfaceView). No GL and no
// camera: it keeps the sizes, facing and flash mode it is handed, "opens" the camera and reports
// the surface as created when it resumes, draws a plain preview and takes a picture that is a
// plain bitmap of the preview's size.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import org.wysaid.camera.CameraInstance;

public class CameraGLSurfaceView extends NoGlSurfaceView {

    public interface TakePictureCallback {
        void takePictureOK(Bitmap bmp);
    }

    public interface OnCreateCallback {
        void createOver();
    }

    public interface ReleaseOKCallback {
        void releaseOK();
    }

    /** The colour of the plain preview and of the pictures taken from it. */
    public static final int PREVIEW_COLOR = Color.rgb(96, 112, 128);

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected OnCreateCallback onCreateCallback;
    protected int maxPreviewWidth = 1280;
    protected int maxPreviewHeight = 1280;
    protected int recordWidth = 480;
    protected int recordHeight = 640;
    protected boolean isCameraBackForward = true;
    protected boolean previewing;
    protected String flashLightMode = "off";

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraInstance cameraInstance() {
        return CameraInstance.getInstance();
    }

    public void setMaxPreviewSize(int w, int h) {
        maxPreviewWidth = w;
        maxPreviewHeight = h;
    }

    public void presetRecordingSize(int w, int h) {
        recordWidth = w;
        recordHeight = h;
    }

    /** Pictures are the preview's size here. */
    public void setPreferPictureSize(int w, int h) {
    }

    public void presetCameraForward(boolean isBackForward) {
        isCameraBackForward = isBackForward;
    }

    public boolean isCameraBackForward() {
        return isCameraBackForward;
    }

    /**
     * Ignores fit; in CGE it chooses whether the preview fills the whole view.
     */
    public void setFitFullView(boolean fit) {
    }

    public void setOnCreateCallback(OnCreateCallback callback) {
        onCreateCallback = callback;
    }

    /**
     * Accepts any mode and always returns true; CGE's view can return false, for instance when the
     * device has no flash.
     */
    public boolean setFlashLightMode(String mode) {
        flashLightMode = mode;
        return true;
    }

    public String getFlashLightMode() {
        return flashLightMode;
    }

    /** Opens the camera on the current side and reports the surface once the view is laid out. */
    @Override
    public void onResume() {
        cameraInstance().tryOpenCamera(!isCameraBackForward);
        previewing = true;
        post(new Runnable() {
            public void run() {
                if (onCreateCallback != null) {
                    onCreateCallback.createOver();
                }
            }
        });
        postInvalidate();
    }

    @Override
    public void onPause() {
        cameraInstance().stopCamera();
        previewing = false;
    }

    public void switchCamera() {
        isCameraBackForward = !isCameraBackForward;
        cameraInstance().stopCamera();
        cameraInstance().tryOpenCamera(!isCameraBackForward);
        previewing = true;
        postInvalidate();
    }

    public void stopPreview() {
        previewing = false;
        postInvalidate();
    }

    public void release(final ReleaseOKCallback callback) {
        previewing = false;
        if (callback != null) {
            mainHandler.post(new Runnable() {
                public void run() {
                    callback.releaseOK();
                }
            });
        }
    }

    /** Focus always succeeds; there is no Camera object to hand back. */
    public void focusAtPoint(float x, float y, final Camera.AutoFocusCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            public void run() {
                callback.onAutoFocus(true, null);
            }
        });
    }

    /**
     * Hands back, on the main thread, a plain bitmap of the preview's size (null when the camera is
     * not open). The shutter callback runs first, as the camera's would.
     */
    public void takePicture(final TakePictureCallback callback, final Camera.ShutterCallback shutterCallback,
                            final String config, final float intensity, final boolean isFrontMirror) {
        // config, intensity and isFrontMirror are ignored here; CGE filters the picture with
        // config at that intensity and mirrors front-camera pictures when asked.
        if (callback == null) {
            return;
        }
        final boolean opened = cameraInstance().isCameraOpened();
        mainHandler.post(new Runnable() {
            public void run() {
                if (!opened) {
                    callback.takePictureOK(null);
                    return;
                }
                if (shutterCallback != null) {
                    shutterCallback.onShutter();
                }
                callback.takePictureOK(createPicture());
            }
        });
    }

    /**
     * The preview's size: the view's, or before the view is laid out the recording size scaled
     * down to fit the largest preview size.
     */
    protected Bitmap createPicture() {
        float scale = Math.min(1f, Math.min(maxPreviewWidth / (float) recordWidth, maxPreviewHeight / (float) recordHeight));
        int w = getWidth() > 0 ? getWidth() : (int) (recordWidth * scale);
        int h = getHeight() > 0 ? getHeight() : (int) (recordHeight * scale);
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        bmp.eraseColor(PREVIEW_COLOR);
        return bmp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(previewing ? PREVIEW_COLOR : Color.BLACK);
    }
}
