// Stand-in for the phone's camera preview, which is a device, under Robolectric (this shadow is
// named in src/test/resources/robolectric.properties): while the preview runs, every half second
// it hands the app the image file that the setting camera.frame names, as an NV21 frame of the
// preview's size (its brightness; colour is left grey).
package standin;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@SuppressWarnings("deprecation")
@Implements(Camera.class)
public class CameraFrames extends ShadowCamera {
    @RealObject private Camera camera;
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    @Implementation
    protected void startPreview() {
        super.startPreview();
        main.post(this::deliver);
    }

    private void deliver() {
        if (!isPreviewing()) return;
        byte[] frame = frame(camera.getParameters().getPreviewSize());
        if (frame != null) invokePreviewCallback(frame);
        main.postDelayed(this::deliver, 500);
    }

    private static byte[] frame(Camera.Size size) {
        try {
            BufferedImage picture = ImageIO.read(new File(System.getProperty("camera.frame", "")));
            BufferedImage grey = new BufferedImage(size.width, size.height, BufferedImage.TYPE_BYTE_GRAY);
            Graphics2D g = grey.createGraphics();
            g.drawImage(picture, 0, 0, size.width, size.height, null);
            g.dispose();
            byte[] nv21 = new byte[size.width * size.height * 3 / 2];
            grey.getRaster().getDataElements(0, 0, size.width, size.height, nv21);
            java.util.Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
            return nv21;
        } catch (Exception e) {
            return null;
        }
    }
}
