// Stand-in for CGE's camera holder (org.wysaid.camera.CameraInstance). No camera is opened:
// it only keeps the state the app sets (open or not, focus mode).
package org.wysaid.camera;

public class CameraInstance {

    private static CameraInstance instance;

    private boolean opened;
    private String focusMode = "continuous-picture";

    public static synchronized CameraInstance getInstance() {
        if (instance == null) {
            instance = new CameraInstance();
        }
        return instance;
    }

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
        focusMode = mode;
    }
}
