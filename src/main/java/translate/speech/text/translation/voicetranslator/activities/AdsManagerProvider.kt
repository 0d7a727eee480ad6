package translate.speech.text.translation.voicetranslator.activities

import android.content.ComponentCallbacks
import app.ads4.AdsManager
import di.Injector
import injection.ScopeHolder
import org.koin.core.qualifier.Qualifier

/**
 * Same lookup for AdsManager, used as a lazy initializer; the result is cast to AdsManager.
 */
class AdsManagerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> Any)?) : () -> AdsManager {
    override fun invoke(): AdsManager = (Injector.containerOf(callbacks).scopes as ScopeHolder).defaultScope().resolve(parameters, AdsManager::class, qualifier) as AdsManager
}
