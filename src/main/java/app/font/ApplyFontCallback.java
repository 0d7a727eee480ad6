/*
 * Font callback that does nothing once cancelled is true. Otherwise both q and r pass a typeface
 * to j on the d_2 object held in target.b_4, and call h(false) when j returns true. q, which
 * FontRetrievalCallback calls on failure, uses the typeface given at construction. r uses the
 * typeface it receives.
 */
package app.font;

import android.graphics.Typeface;

import android.support.v4.media.session.a_2;

import androidx.webkit.internal.p_2;

import com.google.android.material.internal.d_2;

public final class ApplyFontCallback extends a_2 {
    public boolean cancelled;
    public final p_2 target;
    public final Typeface typeface;

    public ApplyFontCallback(p_2 target, Typeface typeface) {
        this.typeface = typeface;
        this.target = target;
    }

    @Override 
    public final void q(int  reason) {
        if (cancelled) return;
        d_2 tv = (d_2)target.b_4;
        if (tv.j(typeface)) {
            tv.h(false);
        }
    }

    @Override 
    public final void r(Typeface  typeface, boolean  async) {
        if (cancelled) return;
        d_2 tv = (d_2)target.b_4;
        if (tv.j(typeface)) {
            tv.h(false);
        }
    }
}
