// Stand-in for CameraX (the camera is a device): a bound camera and its torch.
package androidx.camera.core;

public final class Camera {
    private final CameraControl control = new CameraControl();

    public CameraControl getCameraControl() {
        return control;
    }
}
