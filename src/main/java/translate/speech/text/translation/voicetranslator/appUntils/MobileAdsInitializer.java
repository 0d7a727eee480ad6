/*
 * Suspend lambda with two parameters, built on the Kotlin coroutine runtime classes. It
 * initializes the Mobile Ads SDK with the application's context and finishes without ever
 * suspending.
 */
package translate.speech.text.translation.voicetranslator.appUntils;

import com.google.android.gms.ads.MobileAds;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MobileAdsInitializer extends SuspendLambda implements Function2 {
   public final TranslatorApplication application;

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each call builds a fresh instance through create, so every run gets its own continuation;
      // the scope is only cast, never used.
      return ((MobileAdsInitializer) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, before any SDK call is made.
      ResultKt.throwOnFailure(result);
      MobileAds.initialize(application.getApplicationContext(), new AdsInitListener(0));
      return Unit.INSTANCE;
   }

   public MobileAdsInitializer(TranslatorApplication application, Continuation continuation) {
      super(2, continuation);
      this.application = application;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Only the application is carried over; the incoming value is ignored.
      return new MobileAdsInitializer(application, continuation);
   }
}
