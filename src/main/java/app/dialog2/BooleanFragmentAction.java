/*
 * Adapts a one-argument callback that receives a Boolean into a call to the fragment's
 * translateInput with that flag, returning Unit. The kind value is stored, but both branches make
 * the same call, so it never changes the outcome.
 */
package app.dialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment;

public final class BooleanFragmentAction implements Function1 {
    public final TextEnterFragment fragment;
    public final Function1 callback;
    public final int kind;

    public BooleanFragmentAction(TextEnterFragment textEnterFragment, Function1 function1, int kind) {
        this.kind = kind;
        this.fragment = textEnterFragment;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        TextEnterFragment textEnterFragment = this.fragment;
        // Because of the unboxing, a null argument throws NullPointerException and a non-Boolean
        // argument throws ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                textEnterFragment.translateInput(booleanValue);
                break;
            default:
                textEnterFragment.translateInput(booleanValue);
                break;
        }
        return Unit.INSTANCE;
    }
}
