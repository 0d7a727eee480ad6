/*
 * Routes Mobile Ads callbacks for several ad placements through a single AdListener, with kind
 * choosing the placement and how the four untyped fields are cast. Kind 0 is a banner shown in
 * TextEnterFragment: context is a Context, holder is a ShimmerBinding, payload is the
 * RelativeLayout container, and callback is the fragment. Kind 1 reports to ConversationActivity.
 * Kind 2 reports to an optional AdsFailListners and logs a label. Kind 3 and any other value
 * update the dictionary native ad state in AdsManager. If an argument does not match its kind, the
 * non-null casts throw ClassCastException when the callback fires.
 */
package app.dialog2

import android.content.Context
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView
import app.binding.ShimmerBinding
import app.ads4.AdsManager
import translate.speech.text.translation.voicetranslator.activities.BaseActivity
import translate.speech.text.translation.voicetranslator.activities.ConversationActivity
import translate.speech.text.translation.voicetranslator.activities.ConversationFunction0Adapter
import translate.speech.text.translation.voicetranslator.activities.visibiltyGone
import translate.speech.text.translation.voicetranslator.appUntils.AdsFailListners
import translate.speech.text.translation.voicetranslator.appUntils.logAdEvent
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

class AdEventListener (val kind: Int,
    val context: Any?,
    val holder: Any?,
    val payload: Any?,
    val callback: Any?) : AdListener(){
    override fun onAdOpened() {
        // For kind 0 the open event is consumed here, and the default AdListener handling runs
        // only for other kinds.
        when(kind){
            0->{

            }
            else->{
                super.onAdOpened()
            }
        }
    }

    override fun onAdClosed() {
        when(kind){
            0->{

            }
            else->{
                super.onAdClosed()
            }
        }
    }

    override fun onAdClicked() {
        when(kind){
            0->{

            }
            else->{
                super.onAdClicked()
            }
        }
    }

    override fun onAdLoaded() {
        when(kind){
            0->{
                // The nullable cast lets a null container through, and the null checks below skip
                // it.
                val bannerAdContainer = payload as RelativeLayout?
                logDebug("CHECK_AD", "Translator Banner Loaded")
                logAdEvent(context as Context, "Translator Banner Loaded")
                val shimmerRoot = holder as ShimmerBinding?
                if (shimmerRoot != null) {
                    // The banner has arrived, so the shimmer placeholder is hidden.
                    visibiltyGone(shimmerRoot.root)
                }
                if (bannerAdContainer != null) {
                    // Clearing the container first means it holds only the new banner, not one
                    // left from an earlier load.
                    bannerAdContainer.removeAllViews()
                }

                val ctaButton = (callback as TextEnterFragment)

                // The banner view comes from the fragment's adsManager, not from this listener.
                bannerAdContainer?.addView(ctaButton.viewModel.adsManager.translatorBannerAdView)
            }
            1->{
                super.onAdLoaded()
                (context as ConversationActivity).admodeAdSuccess()
            }
            2->{
                super.onAdLoaded()
                (context as AdsFailListners?)?.admodeAdSuccess()
            }
            else->{
                super.onAdLoaded()
                (holder as AdsManager).isDictionaryNativeRequested = false
            }
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when(kind){
            0->{
                super.onAdFailedToLoad(adError)
                android.util.Log.e("CHECK_AD", "Translator Banner Failed " + adError.message)
                logAdEvent(context as Context, "Translator Banner Failed")
                val bannerAdContainer = payload as RelativeLayout?
                if (bannerAdContainer != null) {
                    // On failure the empty banner container is hidden rather than left blank.
                    visibiltyGone(bannerAdContainer)
                }
                (callback as TextEnterFragment).viewModel.adsManager.translatorBannerAdView = null
            }
            1->{
                super.onAdFailedToLoad(adError)
                (context as ConversationActivity).admodeAdFail()
                visibiltyGone(holder as NativeAdView)
                (payload as ConversationFunction0Adapter).invoke()
            }
            2->{
                // For kind 2 the payload is a label used only in log text; a label such as "Home
                // Native" gives "Home Native Failed to Load".
                val str = payload as String
                super.onAdFailedToLoad(adError)
                (context as AdsFailListners?)?.admodeAdFail()
                logAdEvent(holder as BaseActivity, "$str Failed to Load")
                logDebug("CHECK_AD","$str Failed to Load")
                visibiltyGone(callback as NativeAdView)
            }
            else->{
                super.onAdFailedToLoad(adError)
                visibiltyGone(context as NativeAdView)
                (holder as AdsManager).apply {
                    // Posting null clears what observers of the dictionary native LiveData show,
                    // and the cached history ad and request flag are reset with it, before the
                    // fallback in payload runs.
                    dictionaryNativeAdLiveData?.postValue(null)
                    dictionaryHistoryNativeAd = null
                    isDictionaryNativeRequested = false
                }
                (payload as Function0<*>).invoke()
            }
        }
    }

    override fun onAdImpression() {
        // Impression handling differs from loading: kind 3 has its own branch that runs the
        // callback, while any kind above 3 only gets the default handling.
        when(kind){
            1->{
                super.onAdImpression()
                (callback as ConversationFunction0Adapter).invoke()
            }
            0->{
                super.onAdImpression()
                logDebug("CHECK_AD", "Translator Banner Showed")
                logAdEvent(context as Context, "Translator Banner AD Showed")
            }
            3->{
                super.onAdImpression()
                (callback as Function0<Unit>).invoke()
            }
            else->{
                super.onAdImpression()
            }
        }
    }
}
