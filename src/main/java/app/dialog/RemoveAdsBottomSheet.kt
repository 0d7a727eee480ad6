/*
 * Shows a bottom sheet that cannot be dismissed, offering a lifetime ad-free purchase and
 * reporting the user's choice as a RemoveAdsAction. Inputs arrive through newInstance, which
 * stores the activity, result callback and product details in companion fields before the fragment
 * exists; the views read them later. While the sheet is alive AppLifecycleObserver.isAdShowing
 * stays true. Depending on remote config it shows either static images or a native ad. onDestroy
 * releases that ad along with the stored activity and callback. Each button reports its action and
 * then dismisses the sheet.
 */
package app.dialog

import base.AdStates
import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads3.AdConfigManager
import app.ads3.AdManager
import app.appopen.AppLifecycleObserver
import app.binding.BannerFrameBindingBase
import com.android.billingclient.api.ProductDetails
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.gone
import translate.speech.text.translation.voicetranslator.activities.show
import translate.speech.text.translation.voicetranslator.appUntils.RemoveAdsAction
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.clipToOutlineRadius
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback
import config.RemoteConfigHolder

class RemoveAdsBottomSheet: AdStates() {
    private var binding: BannerFrameBindingBase? = null

    /**
     * These fields are shared by every instance, so only one sheet's inputs can be held at a time.
     * onDestroy clears activity and resultCallback.
     */
    companion object {
        var activity: FragmentActivity? = null
        /**
         * onDestroy does not clear productDetails, so it keeps the last value until the next
         * newInstance call.
         */
        var productDetails: ProductDetails? = null
        var resultCallback: ((RemoveAdsAction) -> Unit)? = null

        /** A sheet for this activity, reporting to onResult, offering the given product. */
        fun newInstance(
            activity: FragmentActivity, onResult: (RemoveAdsAction) -> Unit, productDetails: ProductDetails?
        ): RemoveAdsBottomSheet {
            // Companion. qualifies the fields because the parameters share their names.
            // newInstance must run before the sheet's views are built, since onCreateView,
            // showPopupCoroutine and setupViews read these fields.
            Companion.activity = activity
            resultCallback = onResult
            Companion.productDetails = productDetails
            return RemoveAdsBottomSheet()
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_remove_ad, null, false)
        // The ad-showing flag stays true for the sheet's whole lifetime; onDestroy sets it back to
        // false.
        AppLifecycleObserver.isAdShowing = true
        logAnalyticsEvent("inter_close_remove_ads_display","inter_close_remove_ads_display")
        // Only layout_variant 0 shows the static images. Any other value, or a missing config or
        // removeAdsScreen (null compared with 0 is false), shows the native ad container.
        if (RemoteConfigHolder.remoteConfig?.removeAdsScreen?.layout_variant==0){
            binding?.topImage?.show()
            binding?.bottomImage?.show()
            binding?.adContainer?.gone()
        }
        else{
            binding?.topImage?.gone()
            binding?.bottomImage?.gone()
            binding?.adContainer?.show()
            // binding is already assigned above, so adContainer exists when showPopupCoroutine
            // runs in the fragment's lifecycle scope.
            lifecycleScope.launch {
                showPopupCoroutine()
            }
        }

        // this.activity is the fragment's host activity, not the companion field; the language
        // saved in TinyDB is applied to it.
        this.activity?.let {
            val lang = TinyDB.getInstance(it).getString("app_selected_lang")
            it.setAppLocale(lang)
        }
        return binding?.root!!
    }

    /** Shows the remove-ads native ad when it is loaded, and otherwise starts loading it. */
    private fun showPopupCoroutine() {
        // Uses the companion activity, and returns without showing or loading anything if it is
        // null or not an AppCompatActivity.
        val host = RemoveAdsBottomSheet.activity as? AppCompatActivity ?: return
        val adType = AdConfigManager.REMOVE_POPUP_SCREEN_NATIVE_AD
        // An ad that is already loaded is shown at once; otherwise loadNativeAd receives the
        // container to fill.
        if (AdManager.isNativeAdLoaded(adType)) {
            AdManager.showNativeAd(adType, binding?.adContainer)
        } else {
            AdManager.loadNativeAd(host, adType, binding?.adContainer)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // setStyle takes effect only before the dialog is created, which is why it is called on
        // attach.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }


    fun setupViews() {
        binding?.apply {
            // Each button reports through resultCallback before dismiss, because onDestroy clears
            // the callback.
            btnCancel.setOnClickCallback {
                resultCallback?.invoke(RemoveAdsAction.CONTINUE_AD)
                dismiss()
            }
            btnRemoveAdsForever.setOnClickCallback {
                resultCallback?.invoke(RemoveAdsAction.PURCHASE_LIFETIME)
                dismiss()
            }
        }
        productDetails?.let {
            // The price line is the formatted one-time price followed by the lifetime string; with
            // null productDetails the text is left as laid out.
            binding?.lifetimePrice?.text = "${it.oneTimePurchaseOfferDetails?.formattedPrice}".plus(getString(R.string.lifetime))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rootLayout?.clipToOutlineRadius(15f)
        try {
            // The listener runs on every layout pass and reapplies non-cancelable, non-draggable
            // behaviour to the BottomSheetDialog, so neither a swipe nor an outside touch closes
            // the sheet.
            view.viewTreeObserver.addOnGlobalLayoutListener {
                (dialog as? BottomSheetDialog)?.behavior?.apply {
                    dialog?.setCanceledOnTouchOutside(false)
                    isDraggable = false
                    isCancelable = false
                }
            }
            isCancelable = false  // Prevent dismissing on outside touch or back press
            setupViews()


        } catch (e: Exception) {
            // Any exception while wiring the sheet is logged and swallowed, so view creation
            // carries on.
            logDebug("CHECK_EXCEPTION", "BottomSheetRewardedAD onViewCreated fails - ${e.message}")
            e.printStackTrace()

        }
    }

    override fun onDestroy() {
        RemoveAdsBottomSheet.activity=null
        resultCallback = null
        AppLifecycleObserver.isAdShowing = false
        // The shared fields are cleared first. The native ad is destroyed only if AdManager
        // reports it ready.
        val isreqAdShowAdShow = AdManager.isAdReady(AdConfigManager.REMOVE_POPUP_SCREEN_NATIVE_AD)
        if (isreqAdShowAdShow){
            AdManager.destroyAd(AdConfigManager.REMOVE_POPUP_SCREEN_NATIVE_AD)
        }
        super.onDestroy()
    }
}
