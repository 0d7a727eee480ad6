// Stand-in for CameraView's picture (the camera is a device): the frame's bytes, decoded on demand.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class PictureResult {
    private final byte[] data;

    PictureResult(byte[] data) {
        this.data = data;
    }

    public void toBitmap(BitmapCallback callback) {
        callback.onBitmapReady(BitmapFactory.decodeByteArray(data, 0, data.length));
    }
}
