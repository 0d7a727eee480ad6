/*
 * Wraps a no-argument function as a Function0 whose invoke result comes from one of four static
 * providers of the camera translation activity, each given the wrapped function.
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function0;

public final class CamraTranslationFunction0Adapter implements Function0 {
    public final int selector;
    public final Function0 function;

    public CamraTranslationFunction0Adapter(Function0 function0, int i) {
        this.selector = i;
        this.function = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 to 2 pick the store, the creation extras and the factory; any other value
        // returns the owner.
        switch (this.selector) {
            case 0:
                return CamraTranslationActivity.provideViewModelStore(this.function);
            case 1:
                return CamraTranslationActivity.provideCreationExtras(this.function);
            case 2:
                return CamraTranslationActivity.provideViewModelFactory(this.function);
            default:
                return CamraTranslationActivity.provideOwner(this.function);
        }
    }
}
