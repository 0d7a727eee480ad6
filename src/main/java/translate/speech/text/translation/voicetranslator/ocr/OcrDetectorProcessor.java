/*
 * Runs as the detector's processor on whichever thread delivers the detections. For each result it
 * rebuilds the overlay: it clears it, then adds one OcrGraphic per block, and each step locks the
 * overlay and posts a redraw.
 */
package translate.speech.text.translation.voicetranslator.ocr;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;

/** Shows each frame's recognised text blocks on the overlay, in place of the last frame's. */
public class OcrDetectorProcessor implements Detector.Processor<TextBlock> {
    private final GraphicOverlay<OcrGraphic> overlay;

    public OcrDetectorProcessor(GraphicOverlay<OcrGraphic> overlay) {
        this.overlay = overlay;
    }

    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {
        overlay.clear();
        SparseArray<TextBlock> items = detections.getDetectedItems();
        // The SparseArray is walked by index with valueAt, and its keys go unused.
        for (int i = 0; i < items.size(); i++) {
            overlay.add(new OcrGraphic(overlay, items.valueAt(i)));
        }
    }

    @Override
    public void release() {
        // Releasing leaves the overlay empty, so no boxes from the last frame stay on screen.
        overlay.clear();
    }
}
