// Stand-in for CGE's camera holder (org.wysaid.camera.CameraInstance). No camera is opened:
// it only keeps whether the camera is open; the focus mode the app sets has nothing to act on.
package org.wysaid.camera;

public class CameraInstance {

    private static CameraInstance instance;

    private boolean opened;

    public static synchronized CameraInstance getInstance() {
        if (instance == null) {
            instance = new CameraInstance();
        }
        return instance;
    }

    /**
     * Returns true whatever frontFacing is; in CGE opening the camera can fail, and then it
     * returns false.
     */
    public synchronized boolean tryOpenCamera(boolean frontFacing) {
        opened = true;
        return true;
    }

    public synchronized void stopCamera() {
        opened = false;
    }

    public synchronized boolean isCameraOpened() {
        return opened;
    }

    public synchronized void setFocusMode(String mode) {
    }
}
