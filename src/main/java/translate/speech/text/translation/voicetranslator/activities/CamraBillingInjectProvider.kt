/*
 * Each call gets a BillingViewModel by passing the stored parameter supplier, the BillingViewModel
 * class and the optional qualifier to the object reached from the stored callbacks, and returns it
 * as Any.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.content.ComponentCallbacks
import billing.BillingViewModel
import org.koin.core.qualifier.Qualifier

class CamraBillingInjectProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: () -> Any?
) : () -> Any {
    override operator fun invoke(): Any {
        val injectionLifecycle = y5.d_2.S(callbacks).b_4
        return (injectionLifecycle as N5.b).m()
            .b(parameters, BillingViewModel::class, qualifier)
    }
}
