// Stand-in for the image cropper's view (not served here): shows the image turned by
// rotatedDegrees; the crop is the whole image, turned the same way.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private Bitmap image;
    private int rotatedDegrees;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        rotatedDegrees = 0;
        super.setImageBitmap(bitmap);
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    public void setRotatedDegrees(int degrees) {
        rotatedDegrees = degrees;
        super.setImageBitmap(getCroppedImage());
    }

    public Bitmap getCroppedImage() {
        if (image == null) return null;
        Matrix turn = new Matrix();
        turn.postRotate(rotatedDegrees);
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), turn, true);
    }
}
