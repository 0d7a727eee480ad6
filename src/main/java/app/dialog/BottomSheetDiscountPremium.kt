package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.PriceBannerBindingBase
import com.android.billingclient.api.ProductDetails
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.DiscountSheetAction
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback

/**
 * The discounted yearly offer a paywall shows when it is closed. It shows the offer's price and
 * the regular price after it, and reports the user's choice through [callback]. The sheet is
 * configured through the companion fields (or [newInstance]) before it is shown.
 */
class BottomSheetDiscountPremium : BottomSheetDialogFragment() {

    private var chosen = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<PriceBannerBindingBase>(inflater, R.layout.bottom_sheet_discount_premium, container, false)
        val phases = productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
        binding.originalPrice.text = phases?.firstOrNull()?.formattedPrice ?: ""
        binding.tvDiscountValue.text = phases?.lastOrNull()?.formattedPrice ?: ""
        binding.tvPrice.setOnClickCallback {
            chosen = true
            callback?.invoke(DiscountSheetAction.CONTINUE)
            dismissAllowingStateLoss()
        }
        binding.btnCancel.setOnClickCallback { dismissAllowingStateLoss() }
        return binding.root
    }

    /** Closing the sheet without taking the offer leaves the paywall. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!chosen) callback?.invoke(DiscountSheetAction.BS_DISCOUNT_DISMISSED)
    }

    companion object {
        @JvmStatic
        var callback: ((DiscountSheetAction) -> Unit)? = null
        @JvmStatic
        var productDetails: ProductDetails? = null

        @JvmStatic
        fun newInstance(callback: (DiscountSheetAction) -> Unit, productDetails: ProductDetails?): BottomSheetDiscountPremium {
            Companion.callback = callback
            Companion.productDetails = productDetails
            return BottomSheetDiscountPremium()
        }
    }
}
