/*
 * Adapts a MyTarget image to the mobile ads native image type, reporting the image's URL as a URI
 * and a fixed scale of 1.
 */
package app.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;
import com.my.target.common.models.ImageData;

public final class NativeImageAdapter extends NativeAd.Image {

    /**
     * Built only when the image already held a bitmap at construction; otherwise it stays null and
     * getDrawable returns null.
     */
    public BitmapDrawable drawable;
    public final Uri uri;

    public NativeImageAdapter(final ImageData image, final Resources resources) {

        final Bitmap bitmap = image.getBitmap();
        if (bitmap != null) {
            drawable = new BitmapDrawable(resources, bitmap);
        }
        uri = Uri.parse(image.getUrl());
    }

    @Override
    public final Drawable getDrawable() {

        return drawable;
    }

    @Override
    public final double getScale() {

        return 1d;
    }

    @Override
    public final Uri getUri() {

        return uri;
    }
}
