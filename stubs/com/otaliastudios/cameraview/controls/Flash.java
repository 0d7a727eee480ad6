// Stand-in for CameraView's flash setting (the camera is a device).
package com.otaliastudios.cameraview.controls;

public enum Flash {
    OFF,
    ON
}
