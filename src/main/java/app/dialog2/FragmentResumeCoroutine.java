/*
 * Coroutine body that runs against a TextEnterFragment and either consumes the shared voice flag
 * or shows an interstitial and dismisses. invoke builds a fresh copy through create, bound to the
 * given continuation, and runs invokeSuspend on that copy with Unit.
 */
package app.dialog2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import I4.h_2;

import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment;

public final class FragmentResumeCoroutine extends h_2 implements Function2 {
    public final TextEnterFragment fragment;

    public FragmentResumeCoroutine(TextEnterFragment textEnterFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = textEnterFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FragmentResumeCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FragmentResumeCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown here, before any fragment state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        // isVoiceActive is static and shared by every TextEnterFragment. Clearing it means only
        // the first run after it is set hides the keyboard; the next run takes the interstitial
        // branch.
        if (TextEnterFragment.isVoiceActive) {
            TextEnterFragment.isVoiceActive = false;
            this.fragment.hideKeyboard();
        } else {
            TextEnterFragment.showInterstitialAndDismiss(this.fragment);
        }
        return Unit.INSTANCE;
    }
}
