// Stand-in for Firebase ML Vision (not served here): reads the image's pixels with Tesseract
// (tess4j over Debian's tesseract-ocr). The language data folder is the setting "tessdata.path"
// (Debian's by default); a language hint that Tesseract knows picks its data, English otherwise.
package com.google.firebase.ml.vision.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.Word;

/**
 * On-device and cloud recognizers alike read with local Tesseract, one image at a time on a single
 * worker thread that every recognizer shares, whereas ML Vision sends cloud recognition to a
 * server.
 */
public final class FirebaseVisionTextRecognizer {
    private static final Executor WORKER = Executors.newSingleThreadExecutor();
    private final FirebaseVisionCloudTextRecognizerOptions options;

    public FirebaseVisionTextRecognizer(FirebaseVisionCloudTextRecognizerOptions options) {
        this.options = options;
    }

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        return Tasks.call(WORKER, () -> read(image.getBitmap()));
    }

    /** Tesseract's blocks and lines; each line goes to the block that holds its centre. */
    private FirebaseVisionText read(Bitmap bitmap) throws Exception {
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
        List<Word> blockWords = tesseract.getWords(picture, ITessAPI.TessPageIteratorLevel.RIL_BLOCK);
        List<List<FirebaseVisionText.Line>> blockLines = new ArrayList<>();
        for (Word ignored : blockWords) blockLines.add(new ArrayList<>());
        StringBuilder text = new StringBuilder();
        for (Word word : tesseract.getWords(picture, ITessAPI.TessPageIteratorLevel.RIL_TEXTLINE)) {
            String lineText = word.getText().trim();
            if (lineText.isEmpty()) continue;
            Rectangle box = word.getBoundingBox();
            FirebaseVisionText.Line line = new FirebaseVisionText.Line(lineText, new Rect(box.x, box.y, box.x + box.width, box.y + box.height));
            text.append(text.length() == 0 ? "" : "\n").append(lineText);
            for (int i = 0; i < blockWords.size(); i++) {
                // A line whose centre lies outside every block's box still appears in the full
                // text but in no block, unlike ML Vision, where every line belongs to a block.
                if (blockWords.get(i).getBoundingBox().contains(box.getCenterX(), box.getCenterY())) {
                    blockLines.get(i).add(line);
                    break;
                }
            }
        }
        List<FirebaseVisionText.TextBlock> blocks = new ArrayList<>();
        for (List<FirebaseVisionText.Line> lines : blockLines) {
            if (!lines.isEmpty()) blocks.add(new FirebaseVisionText.TextBlock(lines));
        }
        return new FirebaseVisionText(text.toString(), blocks);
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
