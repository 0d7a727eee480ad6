/*
 * One animator listener shared by several owners, where kind fixes how target is cast and what
 * happens when an animation starts or ends. Only kinds 2 and 4 act on start. Every kind acts on
 * end; kinds above 6 and negative kinds call AnimatorHolder.onFinished. A target of the wrong type
 * for its kind throws ClassCastException.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import androidx.transition.u_2

import anim.RepeatingAnimator

import app.view.iteration.AnimatorHolder

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.floatingactionbutton.h_2
import com.google.android.material.transformation.ExpandableTransformationBehavior

import drawables.AnimatedCallbackDrawable

import onSettingNativeLoaded.DrawableTint

import widgets.TintAnimationCallback

class MultiAnimatorListener(val target: Any?, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                (target as HideBottomViewOnScrollBehavior<*>).h = null
            }
            1 -> {
                (target as u_2).n()
                // Removing itself makes kind 1 fire once per registration, even if the animator
                // runs again.
                animation.removeListener(this)
            }
            2 -> {
                val button = target as h_2
                button.r = 0
                button.l = null
            }
            3 -> {
                val holder = target as androidx.work.impl.utils.taskexecutor.a_2
                // The identity check keeps an animation that has since been replaced from clearing
                // the newer reference.
                if (holder.c === animation) {
                    holder.c = null
                }
            }
            4 -> {
                val drawable = target as AnimatedCallbackDrawable
                // Iterating over a copy keeps callbacks that add or remove listeners from breaking
                // the loop.
                val iterator = ArrayList(drawable.listeners).iterator()
                while (iterator.hasNext()) {
                    val callback = iterator.next() as TintAnimationCallback
                    val tint = callback.view.iconTintList
                    if (tint != null) {
                        // At the end the full tint list is applied again, so the drawable follows
                        // state changes once more after the fixed colour set at start.
                        DrawableTint.setTintList(drawable, tint)
                    }
                }
            }
            5 -> {
                val repeating = target as RepeatingAnimator
                // Kind 5 starts the animation over each time it ends.
                repeating.reset()
                repeating.internalAnim.start()
            }
            6 -> {
                (target as ExpandableTransformationBehavior).b_4 = null
            }
            else -> {
                super.onAnimationEnd(animation)
                (target as AnimatorHolder).onFinished()
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            2 -> {
                val button = target as h_2
                button.s.b(0, false)
                button.r = 2
                // On start, r becomes 2 and the animation is kept in l. The end branch sets r back
                // to 0 and drops the animation.
                button.l = animation
            }
            4 -> {
                val drawable = target as AnimatedCallbackDrawable
                val iterator = ArrayList(drawable.listeners).iterator()
                while (iterator.hasNext()) {
                    val callback = iterator.next() as TintAnimationCallback
                    val view = callback.view
                    val tint = view.iconTintList
                    if (tint != null) {
                        // While the animation runs, the tint is pinned to the colour for the
                        // view's current icon state, falling back to the list's default colour.
                        DrawableTint.setTint(drawable, tint.getColorForState(view.iconState, tint.defaultColor))
                    }
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
