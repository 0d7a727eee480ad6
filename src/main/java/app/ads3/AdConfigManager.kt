package app.ads3

import com.hm.admanagerx.AdConfig
import translate.speech.text.translation.voicetranslator.R

/**
 * The app's ad placements. Each one's settings start as given here and may be replaced by the
 * Remote Config value under the placement's name (AdConfig.fetchAdConfigFromRemote).
 */
enum class AdConfigManager(val adConfig: AdConfig) {
    SPLASH_LANGUAGE_SCREEN_NATIVE_AD(native("SPLASH_LANGUAGE_SCREEN_NATIVE_AD")),
    SETTING_LANGUAGE_SCREEN_NATIVE_AD(native("SETTING_LANGUAGE_SCREEN_NATIVE_AD")),
    EXIT_NATIVE_AD(native("EXIT_NATIVE_AD")),
    REMOVE_POPUP_SCREEN_NATIVE_AD(native("REMOVE_POPUP_SCREEN_NATIVE_AD")),
    CHAT_REWARDED_TYPE(fullScreen("CHAT_REWARDED_TYPE", AdConfig.REWARDED)),
    CHAT_REWARDED_VIDEO(fullScreen("CHAT_REWARDED_VIDEO", AdConfig.REWARDED)),
    CHAT_REWARDED_INTERSTITIAL(fullScreen("CHAT_REWARDED_INTERSTITIAL", AdConfig.REWARDED_INTERSTITIAL)),
    MAGIC_REWARDED_ADS(fullScreen("MAGIC_REWARDED_ADS", AdConfig.REWARDED)),
    MAGIC_REWARDED_VIDEO(fullScreen("MAGIC_REWARDED_VIDEO", AdConfig.REWARDED)),
    MAGIC_REWARDED_INTERSTITIAL(fullScreen("MAGIC_REWARDED_INTERSTITIAL", AdConfig.REWARDED_INTERSTITIAL)),
    CAMERA_REWARDED(fullScreen("CAMERA_REWARDED", AdConfig.REWARDED)),
    CAMERA_REWARDED_INTERSTITIAL(fullScreen("CAMERA_REWARDED_INTERSTITIAL", AdConfig.REWARDED_INTERSTITIAL));

    /** The same settings, under the names some callers use. */
    val configLoader: AdConfig get() = adConfig
    val config: AdConfig get() = adConfig
}

private fun native(name: String) = AdConfig(name, AdConfig.NATIVE, name, R.layout.layout_native_ad, R.layout.layout_native_ad)

private fun fullScreen(name: String, type: Int) = AdConfig(name, type, name, 0, R.layout.layout_ad_loading)
