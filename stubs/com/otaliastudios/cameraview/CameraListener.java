// Stand-in for CameraView's listener (the camera is a device): only the picture callback is used.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onPictureTaken(PictureResult result) {
    }
}
