// Stand-in for CameraX (the camera is a device): what a camera session is bound to.
package androidx.camera.core;

public abstract class UseCase {
}
