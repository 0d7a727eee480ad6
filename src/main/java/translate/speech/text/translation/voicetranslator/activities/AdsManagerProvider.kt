/*
 * Gives a function that, on each call, looks up the AdsManager from the Koin container of the
 * given component, using the optional qualifier and parameters.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.content.ComponentCallbacks
import app.ads4.AdsManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AdsManagerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> AdsManager {
    override fun invoke(): AdsManager = callbacks.getKoin().get(AdsManager::class, qualifier, parameters)
}
