/*
 * Receives the attribution SDK's four callbacks (install conversion data, app-open attribution and
 * a failure for each) and writes each payload or error to the debug log under one tag, keeping no
 * state.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import com.appsflyer.AppsFlyerConversionListener
import timber.log.Timber

/** Hears AppsFlyer's install attribution; the app only logs it. */
class EnableButtonRunnable : AppsFlyerConversionListener {
    /**
     * A null map still logs, since the %s format prints null as text.
     */
    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        Timber.tag("AppsFlyer").d("conversion data: %s", data)
    }

    override fun onConversionDataFail(error: String?) {
        Timber.tag("AppsFlyer").d("conversion data failed: %s", error)
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        Timber.tag("AppsFlyer").d("app open attribution: %s", data)
    }

    override fun onAttributionFailure(error: String?) {
        Timber.tag("AppsFlyer").d("attribution failed: %s", error)
    }
}
