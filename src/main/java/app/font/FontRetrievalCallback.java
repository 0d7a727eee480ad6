/*
 * Adapts FontLoader's result callback to TextStyle. On failure it marks the style loaded and
 * passes the reason to q. On success it stores the typeface restyled with textStyle in font, marks
 * it loaded, and passes that typeface to r with false.
 */
package app.font;

import onSettingNativeFailed.FontResultCallback;

import android.graphics.Typeface;
import android.support.v4.media.session.a_2;

public final class FontRetrievalCallback extends FontResultCallback {
    public final a_2 delegate;
    public final TextStyle textStyle;

    public FontRetrievalCallback(TextStyle textStyle, a_2 callback) {
        this.textStyle = textStyle;
        this.delegate = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        textStyle.fontLoaded = true;
        delegate.q(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        TextStyle style = textStyle;
        style.font = Typeface.create(typeface, style.textStyle);
        style.fontLoaded = true;
        delegate.r(style.font, false);
    }
}
