// Stand-in for Mobile Vision's text recognizer (its model runs in Google Play services, which this
// machine lacks): hands the frame's pixels to the Firebase ML Vision stand-in, that is Tesseract,
// and gives one TextBlock per block it reads.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;

public class TextRecognizer extends Detector<TextBlock> {

    @Override
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        try {
            FirebaseVisionText text = Tasks.await(FirebaseVision.getInstance().getOnDeviceTextRecognizer()
                    .processImage(FirebaseVisionImage.fromBitmap(frame.getBitmap())));
            for (FirebaseVisionText.TextBlock block : text.getTextBlocks()) {
                StringBuilder value = new StringBuilder();
                Rect box = new Rect();
                for (FirebaseVisionText.Line line : block.getLines()) {
                    value.append(value.length() == 0 ? "" : "\n").append(line.getText());
                    box.union(line.getBoundingBox());
                }
                if (value.length() > 0) blocks.append(blocks.size(), new TextBlock(value.toString(), box));
            }
        } catch (Exception ignored) {
            // nothing read
        }
        return blocks;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
