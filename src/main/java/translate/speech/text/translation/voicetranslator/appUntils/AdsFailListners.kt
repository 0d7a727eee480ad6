/*
 * Ad outcome callbacks kept from shrinking by @Keep; screenNo defaults to 999.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import androidx.annotation.Keep

@Keep
interface AdsFailListners {
    fun admodeAdFail(screenNo: Int = 999)
    fun facebookAdsFail()
    fun admodeAdSuccess()
}
