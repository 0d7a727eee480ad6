/*
 * Turns each preview frame into an opaque grey bitmap of its luminance and passes it to a detector
 * on a single worker thread. The busy flag is taken on the camera thread before conversion and
 * cleared by the worker once the detector returns, so at most one frame is in flight. release()
 * queues the detector's release behind any running frame, then shuts the worker down.
 */
package translate.speech.text.translation.voicetranslator.ocr;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands camera frames (NV21) to a detector on a worker thread, as grey pictures of their
 * brightness; frames that come while one is being read are dropped.
 */
@SuppressWarnings("deprecation")
public class CameraSourceFrameCallback implements Camera.PreviewCallback {
    private final CameraSource source;
    private final Detector<?> detector;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final AtomicBoolean busy = new AtomicBoolean();

    public CameraSourceFrameCallback(CameraSource source, Detector<?> detector) {
        this.source = source;
        this.detector = detector;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = source.getPreviewSize();
        // NV21 stores width×height luminance bytes first, so a shorter buffer is skipped.
        // compareAndSet comes last so that a rejected frame never takes the flag.
        if (data == null || size == null || data.length < size.width * size.height || !busy.compareAndSet(false, true)) return;
        int[] pixels = new int[size.width * size.height];
        for (int i = 0; i < pixels.length; i++) {
            int y = data[i] & 0xff;
            // Copies the luminance byte into red, green and blue with full alpha. For example, Y =
            // 0x80 gives 0xFF808080.
            pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        Bitmap picture = Bitmap.createBitmap(pixels, size.width, size.height, Bitmap.Config.ARGB_8888);
        worker.execute(() -> {
            try {
                detector.receiveFrame(new Frame.Builder().setBitmap(picture).build());
            } finally {
                // This sits in finally so that an exception from the detector still frees the flag
                // for later frames.
                busy.set(false);
            }
        });
    }

    public void release() {
        worker.execute(detector::release);
        worker.shutdown();
    }
}
