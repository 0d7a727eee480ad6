// Stand-in for CameraX (the camera is a device): which lens a session uses.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();
}
