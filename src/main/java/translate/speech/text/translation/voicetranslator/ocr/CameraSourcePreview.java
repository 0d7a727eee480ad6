/*
 * Holds a full-size SurfaceView and starts a camera source on its holder. After start, it gives
 * the overlay the source's actual preview size, so graphics scale from frame to view coordinates,
 * and clears any old graphics. stop() halts the camera but keeps the source for a later start.
 */
package translate.speech.text.translation.voicetranslator.ocr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/** Shows a camera source's preview and sizes the overlay of its text to the preview's frames. */
public class CameraSourcePreview extends FrameLayout {
    public CameraSource cameraSource;
    private final SurfaceView surfaceView;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start(CameraSource source, GraphicOverlay<?> overlay) throws IOException {
        // The source is stored even when null, so stop() after start(null) does nothing.
        cameraSource = source;
        if (source == null) return;
        source.start(surfaceView.getHolder());
        if (overlay != null) {
            // The preview size is read only after the source has started, which is when it is set.
            overlay.setCameraInfo(source.getPreviewSize().width, source.getPreviewSize().height);
            overlay.clear();
        }
    }

    public void stop() {
        if (cameraSource != null) cameraSource.stop();
    }
}
