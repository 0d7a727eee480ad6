package translate.speech.text.translation.voicetranslator.ocr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the graphics of what the camera recognises over its preview, scaled from the camera's
 * frame to this view; the recognizer's thread adds them.
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    private final Object lock = new Object();
    private final ArrayList<T> graphics = new ArrayList<>();
    private int previewWidth;
    private int previewHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    /** A copy of the graphics now shown. */
    public ArrayList<T> getGraphic() {
        synchronized (lock) {
            return new ArrayList<>(graphics);
        }
    }

    /** The graphic under a point of the screen, or null. */
    public T graphicAt(float rawX, float rawY) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        float x = rawX - location[0];
        float y = rawY - location[1];
        synchronized (lock) {
            for (T graphic : graphics) {
                if (graphic.contains(x, y)) return graphic;
            }
        }
        return null;
    }

    void setCameraInfo(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        postInvalidate();
    }

    float scaleX(float x) {
        return previewWidth == 0 ? x : x * getWidth() / previewWidth;
    }

    float scaleY(float y) {
        return previewHeight == 0 ? y : y * getHeight() / previewHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (T graphic : getGraphic()) graphic.draw(canvas);
    }

    /** One thing drawn over the preview. */
    public abstract static class Graphic {
        protected final GraphicOverlay<?> overlay;

        protected Graphic(GraphicOverlay<?> overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /** Whether the point, in this view's coordinates, falls on the graphic. */
        public abstract boolean contains(float x, float y);
    }
}
