/*
 * Receives the outcome of a Glide Bitmap load and writes it back into CamraTranslationActivity's
 * shared fields and views. On success it keeps the loaded bitmap as oldImg and a mutable ARGB_8888
 * copy as bImage. It then hides the capture layout, shows the result container with bImage in
 * resultImage, and hides the progress dialog. A cleared or failed load hides the dialog, drops the
 * activity's progressDialog reference and shows a short error toast.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import translate.speech.text.translation.voicetranslator.R

class ImageSavedTarget(private val activity:CamraTranslationActivity) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {

        activity.progressDialog?.hideProgressBar()
        activity.progressDialog = null

        Toast.makeText(
            activity,
            activity.getString(R.string.error),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {

        activity.progressDialog?.hideProgressBar()
        activity.progressDialog = null

        Toast.makeText(
            activity,
            activity.getString(R.string.error),
            Toast.LENGTH_SHORT
        ).show()

    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {

        // Keep the original and a mutable copy to draw the translation on
        activity.oldImg = resource
        // The copy must be mutable because a Canvas can only draw onto a mutable bitmap, while the
        // loaded resource may not be mutable.
        activity.bImage = resource.copy(
            Bitmap.Config.ARGB_8888,
            true
        )

        activity.binding.rootViewConstrent.visibiltyGone()
        activity.binding.resultContainer.visibility = View.VISIBLE
        activity.binding.resultImage.visibility = View.VISIBLE
        activity.binding.resultImage.setImageBitmap(activity.bImage)


        activity.progressDialog?.hideProgressBar()

    }
}
