// Stand-in for Firebase ML Vision (not served here): reads the image's pixels with Tesseract
// (tess4j over Debian's tesseract-ocr). The language data folder is the setting "tessdata.path"
// (Debian's by default); a language hint that Tesseract knows picks its data, English otherwise.
package com.google.firebase.ml.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.sourceforge.tess4j.Tesseract;

public final class FirebaseVisionTextRecognizer {
    private static final Executor WORKER = Executors.newSingleThreadExecutor();
    private final FirebaseVisionCloudTextRecognizerOptions options;

    public FirebaseVisionTextRecognizer(FirebaseVisionCloudTextRecognizerOptions options) {
        this.options = options;
    }

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        return Tasks.call(WORKER, () -> new FirebaseVisionText(read(image.getBitmap())));
    }

    private String read(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(0, 0, width, height, pixels, 0, width);

        String dataPath = System.getProperty("tessdata.path", "/usr/share/tesseract-ocr/5/tessdata");
        Tesseract tesseract = new Tesseract();
        tesseract.setDatapath(dataPath);
        tesseract.setLanguage(language(dataPath));
        return tesseract.doOCR(picture).trim();
    }

    /** Tesseract names its data by ISO 639-2 codes: a hint "de" uses "deu" when that data is present. */
    private String language(String dataPath) {
        if (options != null) {
            for (String hint : options.getLanguageHints()) {
                if (hint == null || hint.isEmpty()) continue;
                String code = new Locale(hint.split("-")[0]).getISO3Language();
                if (new File(dataPath, code + ".traineddata").exists()) return code;
            }
        }
        return "eng";
    }
}
