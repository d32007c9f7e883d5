// Not in CGE: the common base of the CGE view stand-ins here (ImageGLSurfaceView,
// CameraGLSurfaceView), a GLSurfaceView that draws itself in onDraw and runs no GL thread.
package org.wysaid.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

class NoGlSurfaceView extends GLSurfaceView {

    NoGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    // No GL thread runs, so the holder's callbacks must not reach GLSurfaceView's.
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
    }

    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
        // Finishes at once, while GLSurfaceView calls finishDrawing only after its GL thread has
        // rendered a frame.
        finishDrawing.run();
    }
}
