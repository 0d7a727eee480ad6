/*
 * Wraps the two animation resets of MagicTranslatorActivity as no-argument functions and returns
 * the handler's result. The type code picks the translation animation (0) or the magic animation
 * (any other value).
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function0;

public final class MagicTranslatorSupplier implements Function0 {
    public final int type;
    public final MagicTranslatorActivity activity;

    public MagicTranslatorSupplier(MagicTranslatorActivity magicTranslatorActivity, int type) {
        this.type = type;
        this.activity = magicTranslatorActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return MagicTranslatorActivity.resetTranslationAnimation(this.activity);
            default:
                return MagicTranslatorActivity.resetMagicAnimation(this.activity);
        }
    }
}
