/*
 * Gives a function that resolves the BillingViewModel from the default scope of the component's
 * container. It returns it as Any, so callers must cast it.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.content.ComponentCallbacks
import billing.BillingViewModel
import di.Injector
import injection.ScopeHolder
import org.koin.core.qualifier.Qualifier

class BillingViewModelProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> Any)?) : () -> Any {
    override fun invoke(): Any = (Injector.containerOf(callbacks).scopes as ScopeHolder).defaultScope().resolve(parameters, BillingViewModel::class, qualifier)
}
