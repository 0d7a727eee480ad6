/*
 * Coroutine body that starts the Google Mobile Ads SDK for the translator application. invoke
 * builds a fresh instance bound to the same application and runs invokeSuspend at once;
 * invokeSuspend logs an init entry and calls MobileAds.initialize with an AdsInitListener.
 */
package app.ads5;

import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.ads3.AdUtils;
import translate.speech.text.translation.voicetranslator.appUntils.AdsInitListener;
import translate.speech.text.translation.voicetranslator.appUntils.TranslatorApplication;

public final class AdsInitCoroutine extends I4.h_2 implements Function2 {
    public final TranslatorApplication $this_initAds;

    public AdsInitCoroutine(TranslatorApplication translatorApplication, Continuation continuation) {
        super(2, continuation);
        this.$this_initAds = translatorApplication;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TranslatorApplication translatorApplication = this.$this_initAds;
        return new AdsInitCoroutine(translatorApplication, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        TranslatorApplication translatorApplication = this.$this_initAds;
        return new AdsInitCoroutine(translatorApplication, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in on resume is rethrown here, before the log entry or the SDK
        // call.
        kotlin.ResultKt.throwOnFailure(obj);
        AdUtils.logError("init: ", "AdLogs-->");
        MobileAds.initialize(this.$this_initAds, new AdsInitListener(1));
        return Unit.INSTANCE;
    }
}
