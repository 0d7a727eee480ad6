/*
 * Reads a text appearance style once in the constructor, then resolves a typeface and applies it,
 * along with color, shadow, size and letter spacing, to a TextPaint. Typeface state lives in font
 * and fontLoaded. loadFont tries the font resource synchronously, ensureTypeface supplies a
 * fallback from family name or code, and loadFontAsync asks FontLoader through a
 * FontRetrievalCallback that later fills both fields. applyTextAppearance is the entry point:
 * applyFontOrLoad paints the best font available now and repaints when an asynchronous font
 * arrives.
 */
package app.font;

import onSettingNativeFailed.FontLoader;
import onSettingNativeFailed.FontResultCallback;
import resources.StyleableAttrs;
import styling.ResourceHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.media.session.a_2;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.camera.core.e_2;

public final class TextStyle {
    public Typeface font;

    public boolean fontLoaded = false;

    public final int fontFamily;
    public final int fontResId;
    public final String fontFamilyName;
    public final int textStyle;
    public final ColorStateList textColor;
    public float textSize;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;

    public TextStyle(Context context, int appearanceResourceId) {
        int id = appearanceResourceId;
        TypedArray a = context.obtainStyledAttributes(id, StyleableAttrs.textAppearance);
        // The constructor reads textAppearance indexes 0 for size, 1 for family code, 2 for style,
        // 3 for text color, and 6 to 9 for shadow color, offsets and radius. Size and shadow
        // values default to 0.
        textSize = a.getDimension(0, 0.0f);

        textColor = ResourceHelper.getColorStateList(context, a, 3);
        ResourceHelper.getColorStateList(context, a, 4);
        ResourceHelper.getColorStateList(context, a, 5);

        textStyle = a.getInt(2, Typeface.NORMAL);
        // A missing family code defaults to 1, which ensureTypeface turns into SANS_SERIF.
        fontFamily = a.getInt(1, 1);
        int fontFamilyKey;
        fontFamilyKey = 12;

        // Use index 12 when present, otherwise fall back to index 10.
        int ff = fontFamilyKey;
        if (a.hasValue(ff)) {
            ff = fontFamilyKey;
        } else {
            ff = 10;
        }
        // With neither index 12 nor 10 set, fontResId is 0, meaning there is no font resource.
        // hasFontResource then returns false and loadFontAsync finishes at once.
        fontResId = a.getResourceId(ff, 0);
        fontFamilyName = a.getString(ff);
        a.getBoolean(14, false);
        shadowColor = ResourceHelper.getColorStateList(context, a, 6);
        shadowDx = a.getFloat(7, 0.0f);
        shadowDy = a.getFloat(8, 0.0f);
        shadowRadius = a.getFloat(9, 0.0f);
        a.recycle();
        a = context.obtainStyledAttributes(id, StyleableAttrs.materialTextAppearance);
        // hasLetterSpacing records whether a value was set, so applyStyleToPaint leaves the
        // paint's spacing alone when it was not.
        hasLetterSpacing = a.hasValue(0);
        letterSpacing = a.getFloat(0, 0);

        a.recycle();
    }

    /** Ensures the typeface is never null. */
    public final void ensureTypeface() {
        int style = this.textStyle;
        Typeface f = this.font;
        // A font that is already set is kept. Otherwise the family name is tried first, then the
        // family code. Example: with no name, family 3 and style BOLD, this gives
        // Typeface.create(MONOSPACE, BOLD); unknown codes fall to DEFAULT.
        if (f == null) {
            String name = this.fontFamilyName;
            if (name != null) {
                font = Typeface.create(name, style);
            }
        }

        if (font == null) {
            int family = this.fontFamily;
            switch (family) {
                case 1:
                    font = Typeface.SANS_SERIF;
                    break;
                case 2:
                    font = Typeface.SERIF;
                    break;
                case 3:
                    font = Typeface.MONOSPACE;
                    break;
                default:
                    font = Typeface.DEFAULT;
                    break;
            }

            font = Typeface.create(font, style);
        }
    }

    /** Loads the font resource synchronously if needed. The returned Typeface may be
     * the default font if the requested font is not available.
     */
    public final Typeface loadFont(Context context) {
        // Once fontLoaded is set, the cached font is returned and the resource is not read again.
        if (fontLoaded) {
            return font;
        }

        // A restricted context skips the resource, and load exceptions are swallowed, so
        // ensureTypeface supplies the fallback. fontLoaded is set even then, so the resource is
        // not retried.
        if (!context.isRestricted()) {
            try {
                font = FontLoader.getFont(fontResId, context);
                if (font != null) {
                    font = Typeface.create(font, textStyle);
                }
            } catch (Exception e) {
                // ignore
            }

        }
        ensureTypeface();
        fontLoaded = true;
        return font;
    }

    /** Load the font asynchronously.
     */
    public final void loadFontAsync(Context context, a_2 callback) {
        // A resource that loads synchronously is resolved now. Otherwise the fallback fills font,
        // so there is something to paint while loading.
        if (hasFontResource(context)) {
            loadFont(context);
        } else {
            ensureTypeface();
        }

        if (fontResId == 0) {
            fontLoaded = true;
        }

        if (fontLoaded) {
            // An already resolved font goes straight to the callback through r with true, whereas
            // FontRetrievalCallback passes false.
            callback.r(font, true);
            return;
        }
        try {
            FontResultCallback retrCallback = new FontRetrievalCallback(this, callback);
            ThreadLocal typedValueCache = FontLoader.tempTypedValue;
            if (context.isRestricted()) {
                retrCallback.callbackFailAsync(-4, null);
                return;
            }
            FontLoader.loadFont(context, fontResId, new TypedValue(), Typeface.NORMAL, retrCallback, false, false);
        } catch (Resources.NotFoundException e) {
            fontLoaded = true;
            callback.q(1);
        } catch (Exception e) {
            fontLoaded = true;
            callback.q(-3);
            // Unexpected exception while resolving font
        }
    }

    /** Tells if the font resource can be loaded synchronously.
     */
    public final boolean hasFontResource(Context context) {
        Typeface typeface = null;

        // Attempts a load with no callback and returns true only if a Typeface comes back
        // immediately. A zero id or a restricted context gives false.
        if (fontResId != 0) {
            ThreadLocal typedValueCache = FontLoader.tempTypedValue;
            if (!context.isRestricted()) {
                typeface = FontLoader.loadFont(context, fontResId, new TypedValue(),
                        Typeface.NORMAL, null, false, true);
            }
        }

        return typeface != null;
    }

    public final void applyTextAppearance(Context context, TextPaint dest, a_2 callback) {
        applyFontOrLoad(context, dest, callback);
        ColorStateList combinedTextColor;
        combinedTextColor = textColor;
        int[] ds;
        ds = dest.drawableState;
        // Text color is picked for the paint's drawableState, falling back to the list's default
        // color, or to black when no color list was read.
        int color = combinedTextColor != null ? combinedTextColor.getColorForState(ds,
                combinedTextColor.getDefaultColor()) : Color.BLACK;
        dest.setColor(color);

        ColorStateList sc = shadowColor;
        // A missing shadow color yields 0, which is a fully transparent color.
        int shadowColor = sc != null ? sc.getColorForState(ds,
                sc.getDefaultColor()) : Typeface.NORMAL;
        dest.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

    }

    /** Applies the font to the paint, loading it asynchronously when needed. */
    public final void applyFontOrLoad(Context context, TextPaint dest, a_2 callback) {
        // A font that loads synchronously is applied directly. Otherwise the fallback is painted
        // now, and ContextFontCallback repaints with the loaded font before notifying the caller's
        // callback.
        if (hasFontResource(context)) {
            applyStyleToPaint(context, dest, loadFont(context));
            return;
        }
        ensureTypeface();
        applyStyleToPaint(context, dest, font);
        loadFontAsync(context, new ContextFontCallback(this, context, dest, callback));
    }

    /** Apply the font to the given paint.
     */
    public final void applyStyleToPaint(Context context, TextPaint dest, Typeface font) {
        Resources res = context.getResources();
        Typeface styleFont = e_2.B(res.getConfiguration(), font);
        if (styleFont != null) {
            font = styleFont;
        }
        dest.setTypeface(font);

        // Styles the typeface lacks are simulated. Example: textStyle BOLD_ITALIC (3) on a BOLD
        // font (1) gives 3 & ~1 = 2, so there is no fake bold but a -0.25 skew for italic.
        int fakeStyle = textStyle & ~font.getStyle();
        dest.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        dest.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);
        dest.setTextSize(textSize);
        if (hasLetterSpacing) {
            dest.setLetterSpacing(letterSpacing);
        }
    }
}
