/*
 * Routes each animation frame of a ValueAnimator to a static MagicSearchTouchListener method,
 * passing the stored listener and the animator.
 */
package com.example.magictranslator.magicUtils;

import android.animation.ValueAnimator;

/**
 * Animator update listener that forwards to one of two MagicSearchTouchListener handlers,
 * chosen by case index.
 */
public final class MagicSearchAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int caseIndex;
    public final MagicSearchTouchListener touchListener;

    public MagicSearchAnimatorListener(MagicSearchTouchListener touchListener, int caseIndex) {
        this.caseIndex = caseIndex;
        this.touchListener = touchListener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // caseIndex 0 applies the animated value to Y; every other value, not just 1, falls
        // through to the X handler.
        switch (caseIndex) {
            case 0: MagicSearchTouchListener.applyAnimatedY(touchListener, valueAnimator); break;
            default: MagicSearchTouchListener.applyAnimatedX(touchListener, valueAnimator); break;
        }
    }
}
