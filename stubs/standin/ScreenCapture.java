// Stand-in for the phone's screen, which is a device, under Robolectric (these shadows are named in
// src/test/resources/robolectric.properties). The screen shows the image file that the setting
// (system property) screen.frame names. A capture allowed in the system prompt (RESULT_OK) gives a
// MediaProjection; its virtual display mirrors the screen into the surface it is given (an
// ImageReader's), and the image that the reader then hands out holds the screen's pixels.
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManagerGlobal;
import android.hardware.display.IVirtualDisplayCallback;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Surface;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class ScreenCapture {
    /** The setting that names the image file the screen shows. */
    public static final String SCREEN_FRAME = "screen.frame";

    private static int width;
    private static int height;
    private static ByteBuffer pixels;

    /** Mirrors the screen, scaled to the display's size, into the surface and tells its reader. */
    static void mirror(Surface surface) {
        try {
            BufferedImage screen = ImageIO.read(new File(System.getProperty(SCREEN_FRAME)));
            BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = scaled.createGraphics();
            graphics.drawImage(screen, 0, 0, width, height, null);
            graphics.dispose();
            // One int per pixel in the order in which Bitmap.copyPixelsFromBuffer reads it here.
            ByteBuffer frame = ByteBuffer.allocate(width * height * 4);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    frame.putInt(scaled.getRGB(x, y));
                }
            }
            frame.rewind();
            pixels = frame;
        } catch (IOException e) {
            throw new IllegalStateException("no screen image in " + SCREEN_FRAME, e);
        }
        // The frame reaches the surface on the display's next refresh, after its reader listens.
        new Handler(Looper.getMainLooper()).post(() -> surface.unlockCanvasAndPost(surface.lockCanvas(null)));
    }

    @Implements(MediaProjectionManager.class)
    public static class Prompt {
        @RealObject private MediaProjectionManager manager;

        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            if (resultCode != Activity.RESULT_OK) return null;
            Context context = ReflectionHelpers.getField(manager, "mContext");
            return new MediaProjection(context, new IMediaProjection.Default());
        }
    }

    @Implements(MediaProjection.class)
    public static class Projection {
        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi,
                int flags, Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            ScreenCapture.width = width;
            ScreenCapture.height = height;
            mirror(surface);
            return ReflectionHelpers.callConstructor(VirtualDisplay.class,
                    ClassParameter.from(DisplayManagerGlobal.class, null),
                    ClassParameter.from(Display.class, null),
                    ClassParameter.from(IVirtualDisplayCallback.class, null),
                    ClassParameter.from(Surface.class, surface));
        }
    }

    @Implements(VirtualDisplay.class)
    public static class Mirror {
        @Implementation
        protected void setSurface(Surface surface) {
            mirror(surface);
        }
    }

    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            ByteBuffer frame = pixels.duplicate();
            return new Image.Plane[] {new Image.Plane() {
                @Override public int getRowStride() { return width * 4; }
                @Override public int getPixelStride() { return 4; }
                @Override public ByteBuffer getBuffer() { return frame; }
            }};
        }
    }
}
