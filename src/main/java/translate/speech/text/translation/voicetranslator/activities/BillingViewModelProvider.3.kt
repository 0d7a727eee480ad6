package translate.speech.text.translation.voicetranslator.activities

import android.content.ComponentCallbacks
import billing.BillingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a BillingViewModel for callbacks, passing qualifier and parameters through. Every
 * invoke repeats the lookup.
 */
class BillingViewModelProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<Any> {
  override operator fun invoke(): Any = (y5.d_2.S(callbacks).b_4 as N5.b).m().b(parameters,
      BillingViewModel::class, qualifier)
}
