/*
 * Animator listener that makes the activity's revealed view visible when an animation finishes;
 * the start, repeat and cancel callbacks do nothing.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.animation.Animator
import android.view.View

internal class MagicTranslatorAnimatorListener(private val activity: MagicTranslatorActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * Animator.cancel() also calls onAnimationEnd, so a cancelled animation still shows the view.
     */
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.revealedView.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

}
