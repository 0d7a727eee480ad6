/*
 * Coroutine body for a TextEnterFragment that either hides the keyboard, if the static voice flag
 * is set, or shows an interstitial and dismisses. invoke copies the fragment into a new instance
 * through create, tied to the given continuation, and starts that copy with Unit.
 */
package app.dialog2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import I4.h_2;

import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment;

public final class FragmentStartCoroutine extends h_2 implements Function2 {
    public final TextEnterFragment fragment;

    public FragmentStartCoroutine(TextEnterFragment textEnterFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = textEnterFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FragmentStartCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FragmentStartCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result handed in is rethrown before the flag is read.
        kotlin.ResultKt.throwOnFailure(obj);
        // The flag is static and so shared across all fragments. The first run after it is set
        // clears it and hides the keyboard, and any later run shows the interstitial until
        // something sets the flag again.
        if (TextEnterFragment.isVoiceActive) {
            TextEnterFragment.isVoiceActive = false;
            this.fragment.hideKeyboard();
        } else {
            TextEnterFragment.showInterstitialAndDismiss(this.fragment);
        }
        return Unit.INSTANCE;
    }
}
