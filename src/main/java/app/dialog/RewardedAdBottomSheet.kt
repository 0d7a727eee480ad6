package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.LottieCardBindingBase
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import config.RemoteConfigHolder
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.AdLoadResult

/**
 * Offers one more free use for watching a rewarded ad. While the ad loads, a countdown
 * (AdLoadTimer) runs; the screen that opened the sheet hears the outcome through [callback].
 * The sheet is configured through the companion fields before it is created.
 */
class RewardedAdBottomSheet : BottomSheetDialogFragment() {

    var timer: AdLoadTimer? = null
    private var binding: LottieCardBindingBase? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LottieCardBindingBase>(inflater, R.layout.bottom_sheet_rewarded_ad, container, false)
        this.binding = binding
        binding.btnWatchAD.isClickable = false
        binding.btnWatchAD.setOnClickListener { callback?.invoke(AdLoadResult.WATCH_ADS) }
        binding.btnGoPremium.setOnClickListener { callback?.invoke(AdLoadResult.APPEAR) }
        binding.tvTryAgain.setOnClickListener(View.OnClickListener { CallbackAdapter(0, binding, this)(it) })
        binding.btnCancel.setOnClickListener { dismissSheet() }
        binding.tvMobileNote.text = getString(R.string.reward_message, RemoteConfigHolder.remoteConfig.quotaLimitReached.rv_reward_action_quota)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen loads its ad now; the timer shows it once it is there.
        callback?.invoke(AdLoadResult.TRY_AGAIN)
        startLoadingTimer()
    }

    /** Counts down the time the ad has to load, from what is left of it. */
    fun startLoadingTimer() {
        val binding = binding ?: return
        timer?.cancel()
        timer = AdLoadTimer(binding, this, if (remainingTime > 0) remainingTime else loadingDuration).also { it.start() }
    }

    fun dismissSheet() {
        timer?.cancel()
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        timer?.cancel()
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** Which screen opened the sheet: 1 magic translator, 2 text panel (chat), 3 camera. */
        @JvmStatic
        var rewardType = 0
        @JvmStatic
        var sheetType: Int
            get() = rewardType
            set(value) { rewardType = value }
        @JvmStatic
        val adSource: Int get() = rewardType

        /** Where the outcome goes; the same callback under both names. */
        @JvmStatic
        var callback: ((AdLoadResult) -> Any?)? = null
        @JvmStatic
        val onRewardResult: ((AdLoadResult) -> Any?)? get() = callback

        /** How long the ad may take to load, and how much of that is left. */
        @JvmStatic
        var loadingDuration = 8000L
        @JvmStatic
        var loadingTimeMs: Long
            get() = loadingDuration
            set(value) { loadingDuration = value }
        @JvmStatic
        var remainingTime = 0L
        @JvmStatic
        var remainingTimeMs: Long
            get() = remainingTime
            set(value) { remainingTime = value }

        @JvmStatic
        fun setLoadingDialogTimerMillis(millis: Long) {
            loadingDuration = millis
            remainingTime = millis
        }

        @JvmStatic
        fun newInstance(
            type: Int, onResult: (AdLoadResult) -> Any?,
            loadingMs: Long = loadingDuration, remainingMs: Long = remainingTime
        ): RewardedAdBottomSheet {
            rewardType = type
            callback = onResult
            loadingDuration = loadingMs
            remainingTime = remainingMs
            return RewardedAdBottomSheet()
        }
    }
}
