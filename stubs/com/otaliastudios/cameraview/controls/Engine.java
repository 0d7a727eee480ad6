// Stand-in for CameraView's engine choice (the camera is a device): both open the same frame.
package com.otaliastudios.cameraview.controls;

public enum Engine {
    CAMERA1,
    CAMERA2
}
