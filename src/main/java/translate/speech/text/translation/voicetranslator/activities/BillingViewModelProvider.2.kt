package translate.speech.text.translation.voicetranslator.activities

import android.content.ComponentCallbacks
import billing.BillingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BillingViewModelProvider(
    private val `$this_inject`: ComponentCallbacks,
    private val `$qualifier`: Qualifier?,
    private val `$parameters`: (() -> ParametersHolder?)?
) : () -> BillingViewModel {
    override fun invoke(): BillingViewModel =
          (y5.d_2.S(`$this_inject`).b_4 as N5.b).m().b(`$parameters`,
                BillingViewModel::class, `$qualifier`)
}
