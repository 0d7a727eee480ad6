package translate.speech.text.translation.voicetranslator.ocr;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.text.TextBlock;

/** One recognised text block, boxed over the preview with its text. */
public class OcrGraphic extends GraphicOverlay.Graphic {
    /** The live page's choice: 1 draws the block's words line by line, any other as one paragraph. */
    public static int detectionMode = 1;
    /** The scan screen's choice, in the same order: 0 line by line, 1 one paragraph. */
    public static int selectedIndex;

    private static final Paint BOX = new Paint();
    private static final Paint TEXT = new Paint();

    static {
        BOX.setColor(Color.WHITE);
        BOX.setStyle(Paint.Style.STROKE);
        BOX.setStrokeWidth(4f);
        TEXT.setColor(Color.WHITE);
        TEXT.setTextSize(36f);
    }

    public final TextBlock textBlock;

    public OcrGraphic(GraphicOverlay<?> overlay, TextBlock textBlock) {
        super(overlay);
        this.textBlock = textBlock;
    }

    private RectF box() {
        return new RectF(overlay.scaleX(textBlock.getBoundingBox().left), overlay.scaleY(textBlock.getBoundingBox().top),
                overlay.scaleX(textBlock.getBoundingBox().right), overlay.scaleY(textBlock.getBoundingBox().bottom));
    }

    @Override
    public void draw(Canvas canvas) {
        RectF box = box();
        canvas.drawRect(box, BOX);
        String[] lines = detectionMode == 1 && selectedIndex == 0 ? textBlock.getValue().split("\n") : new String[]{textBlock.getValue().replace('\n', ' ')};
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], box.left, box.bottom + TEXT.getTextSize() * (i + 1), TEXT);
        }
    }

    @Override
    public boolean contains(float x, float y) {
        return box().contains(x, y);
    }
}
