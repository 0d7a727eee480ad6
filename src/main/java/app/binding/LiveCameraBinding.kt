/*
 * bind wraps a fragment_live_camra tree that is already inflated; it inflates nothing itself. Each
 * property initializer runs once, in declaration order, when the constructor runs. So each view is
 * looked up a single time, and the properties keep pointing at that one tree.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import translate.speech.text.translation.voicetranslator.R

/**
 * Binds fragment_live_camra, the live camera page. The observers reach the translation card and
 * the progress bar under their role names, resultLayout and loadingView.
 */
class LiveCameraBinding private constructor(val liveCameraRoot: ConstraintLayout) : ViewBinding {
    /**
     * Each lookup searches only under the root passed to bind, and its result is stored once.
     */
    val transFromLive: TextView = liveCameraRoot.findViewById(R.id.trans_from_live)
    val transToLive: TextView = liveCameraRoot.findViewById(R.id.trans_to_live)
    val languageFromLive: View = liveCameraRoot.findViewById(R.id.language_from_live)
    val languageToLive: View = liveCameraRoot.findViewById(R.id.language_to_live)
    val icCloseLive: ImageView = liveCameraRoot.findViewById(R.id.ic_close_live)
    val constrantSelectParagrah: View = liveCameraRoot.findViewById(R.id.constrant_select_paragrah)
    val tvDetect: TextView = liveCameraRoot.findViewById(R.id.tv_detect)
    val ivCaptureImageLive: ImageView = liveCameraRoot.findViewById(R.id.iv_capture_image_live)
    val icProgressLive: ProgressBar = liveCameraRoot.findViewById(R.id.ic_progress_live)
    val cardTranslationLive: CardView = liveCameraRoot.findViewById(R.id.card_translation_live)
    val tvTranslation: TextView = liveCameraRoot.findViewById(R.id.tv_translation)
    val ivEditLive: TextView = liveCameraRoot.findViewById(R.id.iv_edit_live)
    val ivMoveToHomeLive: ImageView = liveCameraRoot.findViewById(R.id.iv_move_to_home_live)
    val ivCrossDialogLive: ImageView = liveCameraRoot.findViewById(R.id.iv_cross_dialog_live)
    /**
     * These are getters, not copies: resultLayout and loadingView return the same card and
     * progress bar as cardTranslationLive and icProgressLive.
     */
    val resultLayout: CardView get() = cardTranslationLive
    val loadingView: ProgressBar get() = icProgressLive

    override fun getRoot(): View = liveCameraRoot

    companion object {
        /**
         * The cast requires the passed view to be the layout's ConstraintLayout root; any other
         * view throws ClassCastException before any lookup runs.
         */
        @JvmStatic
        fun bind(view: View) = LiveCameraBinding(view as ConstraintLayout)
    }
}
