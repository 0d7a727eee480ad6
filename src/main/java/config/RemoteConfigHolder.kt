package config

import translate.speech.text.translation.voicetranslator.repository.data.IapScreenOnBoardingData
import translate.speech.text.translation.voicetranslator.repository.data.IapScreenPaywallData
import translate.speech.text.translation.voicetranslator.repository.data.MainPaywallData
import translate.speech.text.translation.voicetranslator.repository.data.RemoteConfigModelNew
import translate.speech.text.translation.voicetranslator.repository.data.RemoteLinksData

/**
 * The remote settings the app reads everywhere: the paywall and quota model (Remote Config key
 * [iapConfigsKey], defaults until a fetch parses) and the links the splash copies from the ad
 * settings. Callers name the same values in several ways; each alias reads the one value.
 */
object RemoteConfigHolder {
    const val iapConfigsKey = "iap_configs_new"
    const val remoteConfigModelKey = iapConfigsKey

    @JvmStatic
    var iapConfigsNew: RemoteConfigModelNew = RemoteConfigModelNew()

    @JvmStatic
    val remoteConfig: RemoteConfigModelNew get() = iapConfigsNew
    @JvmStatic
    val instance: RemoteConfigModelNew get() = iapConfigsNew
    @JvmStatic
    val config: RemoteConfigModelNew get() = iapConfigsNew
    @JvmStatic
    val paywallConfig: RemoteConfigModelNew get() = iapConfigsNew

    @JvmStatic
    val splashPayWall: IapScreenPaywallData get() = iapConfigsNew.splashPayWall
    @JvmStatic
    val mainPaywall: MainPaywallData get() = iapConfigsNew.mainPaywall
    @JvmStatic
    val onBoardingPaywall: IapScreenOnBoardingData get() = iapConfigsNew.onBoardingPaywall

    private val defaultLinks = RemoteLinksData()

    @JvmStatic
    var privacyPolicyLink: String = defaultLinks.privacy_policy_link
    @JvmStatic
    var termsAndConditionsLink: String = defaultLinks.terms_and_conditions
    @JvmStatic
    var feedbackEmail: String = defaultLinks.feedback_email

    @JvmStatic
    val privacyPolicyUrl: String get() = privacyPolicyLink
    @JvmStatic
    val privacyUrl: String get() = privacyPolicyLink
    @JvmStatic
    val termsOfUseUrl: String get() = termsAndConditionsLink
    @JvmStatic
    val termsUrl: String get() = termsAndConditionsLink
    @JvmStatic
    val email: String get() = feedbackEmail
}
