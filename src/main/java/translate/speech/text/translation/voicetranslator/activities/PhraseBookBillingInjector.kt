/*
 * Invokable lookup of a BillingViewModel for the phrase book screen. Each call resolves the view
 * model through the given ComponentCallbacks, forwarding the optional qualifier and parameter
 * supplier unchanged.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.content.ComponentCallbacks
import billing.BillingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the injected [BillingViewModel] through Koin.
 */
internal class PhraseBookBillingInjector(private val lifecycleOwner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> BillingViewModel {
    /**
     * Throws ClassCastException if the b_4 value obtained from y5.d_2.S is not an N5.b.
     */
    override fun invoke(): BillingViewModel = (y5.d_2.S(lifecycleOwner).b_4 as N5.b).m().b(parameters, BillingViewModel::class, qualifier)
}
