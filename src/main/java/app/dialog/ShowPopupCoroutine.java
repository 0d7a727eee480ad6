/*
 * Coroutine body that fills the remove-ads bottom sheet's ad frame with the
 * REMOVE_POPUP_SCREEN_NATIVE_AD native ad. It does anything only when the static
 * RemoveAdsBottomSheet.activity is non-null. It then either shows an already loaded ad or starts
 * loading one, targeting the sheet's frame, or null when the sheet has no binding. It never
 * suspends and always completes with Unit.
 */
package app.dialog;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.ads3.AdConfigManager;
import app.ads3.AdManager;
import app.binding.BannerFrameBindingBase;
import app.continuation.SuspendLambda;
import app.intrinsics.CoroutineSingletons;

import com.ironsource.mediationsdk.C_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowPopupCoroutine extends SuspendLambda implements Function2 {
    public final RemoveAdsBottomSheet state;

   public ShowPopupCoroutine(RemoveAdsBottomSheet state, Continuation continuation) {
      super(2, continuation);
      this.state = state;
   }

   @Override
    public final Continuation create(Object value, Continuation completion) {
      // Each call builds a fresh instance bound to the same sheet, so invoke never reuses a body
      // that is already running.
      return new ShowPopupCoroutine(this.state, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ShowPopupCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
    public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure carried in the resume value is rethrown before any ad work starts.
      kotlin.ResultKt.throwOnFailure(result);
      FragmentActivity activity = RemoveAdsBottomSheet.activity;
      if (activity != null) {
         AdManager adManager = AdManager.INSTANCE;
         AdConfigManager adType = AdConfigManager.REMOVE_POPUP_SCREEN_NATIVE_AD;
         boolean loaded = adManager.isNativeAdLoaded(adType);
         FrameLayout adFrame = null;
         RemoveAdsBottomSheet sheet = this.state;
         if (loaded) {
            BannerFrameBindingBase binding = sheet.binding;
            adManager.showNativeAd(adType, binding != null ? binding.adFrame : adFrame);
         } else {
            // Loading takes an AppCompatActivity, so the stored FragmentActivity is cast; the
            // sheet itself is handed to DownloadLanguage among the callbacks.
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            BannerFrameBindingBase binding = sheet.binding;
            AdManager.loadNativeAd$default(adManager, appCompatActivity, adType, binding != null ? binding.adFrame : adFrame,
                  new C_2(1), new DownloadLanguage(sheet, 2), new C_2(2), new C_2(3), 32);
         }
      }

      return Unit.INSTANCE;
   }
}
