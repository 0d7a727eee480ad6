/*
 * Opens the default camera, fits its parameters to the requested preview size, frame rate, focus
 * and flash modes, and streams preview frames to frameCallback. The public fields must be set
 * before start(). start, stop and zoom are synchronized on the instance and share the camera
 * handle, which is null while stopped. release() stops the camera and then disposes of the
 * callback, so a later start runs with no frame callback.
 */
package translate.speech.text.translation.voicetranslator.ocr;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The back camera's preview at the requested size, frame rate, flash and focus modes; each frame
 * goes to frameCallback (a text recognizer's, in the live camera and the OCR screen).
 */
@SuppressWarnings("deprecation")
public class CameraSource {
    public Context context;
    public int requestedPreviewWidth = 1024;
    public int requestedPreviewHeight = 768;
    public float requestedFps = 30f;
    public String flashMode;
    public String focusMode;
    public CameraSourceFrameCallback frameCallback;

    private Camera camera;
    private Camera.Size previewSize;

    public synchronized CameraSource start(SurfaceHolder holder) throws IOException {
        // A second start while the camera is open does nothing, so settings changed in the
        // meantime apply only after stop().
        if (camera != null) return this;
        camera = Camera.open();
        // Camera.open() returns null when the device has no back-facing camera.
        if (camera == null) throw new IOException("No back camera");
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
        if (size != null) parameters.setPreviewSize(size.width, size.height);
        // The frame rate is a whole number with a floor of 1. For example, 29.6 becomes 30 and 0.2
        // becomes 1.
        parameters.setPreviewFrameRate(Math.max(1, Math.round(requestedFps)));
        parameters.setPreviewFormat(ImageFormat.NV21);
        // A mode the camera does not list is left at its default and not passed to setParameters,
        // which would reject it.
        if (focusMode != null && supports(parameters.getSupportedFocusModes(), focusMode)) parameters.setFocusMode(focusMode);
        if (flashMode != null && supports(parameters.getSupportedFlashModes(), flashMode)) parameters.setFlashMode(flashMode);
        camera.setParameters(parameters);
        // The size is read back from the camera because the frame callback and the overlay size
        // their pixels by what the camera really uses.
        previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(frameCallback);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        return this;
    }

    public synchronized void stop() {
        if (camera == null) return;
        camera.stopPreview();
        camera.setPreviewCallback(null);
        // Releasing the camera lets a later start() open it again.
        camera.release();
        camera = null;
    }

    /** Stops the camera for good, with its recognizer. */
    public void release() {
        stop();
        if (frameCallback != null) frameCallback.release();
        frameCallback = null;
    }

    /** Multiplies the camera's zoom by scale, within what it supports; returns the zoom set. */
    public synchronized int zoom(float scale) {
        if (camera == null) return 0;
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) return 0;
        // A zoom of 0 is counted as 1 so that scaling up from no zoom can grow; for example, scale
        // 2 gives 2.
        int current = Math.max(1, parameters.getZoom());
        // Rounds and clamps to between 0 and getMaxZoom. For example, zoom 10 at scale 1.5 gives
        // 15.
        int zoom = Math.min(parameters.getMaxZoom(), Math.max(0, Math.round(current * scale)));
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
        return zoom;
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) return null;
        for (Camera.Size size : sizes) {
            // The score is the sum of the width and height gaps. For example, 1280×720 against
            // 1024×768 scores 256 + 48 = 304. Because the test is strictly less, a tie keeps the
            // earlier size.
            int diff = Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight);
            if (best == null || diff < Math.abs(best.width - requestedPreviewWidth) + Math.abs(best.height - requestedPreviewHeight)) best = size;
        }
        return best;
    }

    private static boolean supports(List<String> modes, String mode) {
        return modes != null && modes.contains(mode);
    }
}
