// Stand-in for CameraView's view (the camera is a device): a picture is the image file that the
// setting "camera.frame" names, handed to each listener on the main thread.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<CameraListener> listeners = new ArrayList<>();
    private Flash flash = Flash.OFF;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void setEngine(Engine engine) {
    }

    public void open() {
    }

    public Flash getFlash() {
        return flash;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public void takePicture() {
        try {
            PictureResult result = new PictureResult(Files.readAllBytes(new File(System.getProperty("camera.frame", "")).toPath()));
            new Handler(Looper.getMainLooper()).post(() -> {
                for (CameraListener listener : listeners) listener.onPictureTaken(result);
            });
        } catch (Exception ignored) {
            // no frame: no picture, as when the device fails to take one
        }
    }
}
