package translate.speech.text.translation.voicetranslator.appUntils

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** The five-star bar of the rating dialogs; its listener hears each rating the user picks. */
class SimpleRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRatingBar(context, attrs) {

    fun interface OnRatingBarChangeListener {
        fun promptRating()
    }

    init {
        numStars = 5
        stepSize = 1f
    }

    fun setOnRatingBarChangeListener(listener: OnRatingBarChangeListener) {
        setOnRatingBarChangeListener { _, _, fromUser -> if (fromUser) listener.promptRating() }
    }

    /** Colours the stars' outline (the unfilled part). */
    fun setBorderColor(color: Int) {
        progressBackgroundTintList = ColorStateList.valueOf(color)
    }
}
