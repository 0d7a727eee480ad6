package com.github.torlevel.naraeimagepicker

/** Keys and ids shared across the app. */
object Constants {
    /** AppsFlyer's developer key; this build has none of its own, so attribution stays off. */
    const val APP_FLAYER_DEV_KEY = ""

    /** TinyDB flag: the user has answered the ad-consent form. */
    const val user_AD_CONSENT = "user_ad_consent"

    /** The same flag, as one caller spells it. */
    const val User_AD_CONSENT = user_AD_CONSENT
}
