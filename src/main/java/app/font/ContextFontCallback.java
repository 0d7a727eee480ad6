/*
 * Wraps another font callback for TextStyle.applyFontOrLoad. When a typeface arrives through r, it
 * first applies it to the stored TextPaint through textStyle.applyStyleToPaint and then forwards
 * it. q forwards the failure reason unchanged.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.media.session.a_2;
import android.text.TextPaint;

public final class ContextFontCallback extends a_2 {
    public final a_2 callback;
    public final Context context;
    public final TextPaint paint;
    public final TextStyle textStyle;

    public ContextFontCallback(TextStyle textStyle, Context context, TextPaint paint, a_2 callback) {
        this.textStyle = textStyle;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override 
    public final void q(int  reason) {
        callback.q(reason);
    }

    @Override 
    public final void r(Typeface  typeface, boolean  fakeBold) {
        textStyle.applyStyleToPaint(context, paint, typeface);
        callback.r(typeface, fakeBold);
    }
}
