/*
 * Resolves a BillingViewModel only when invoked: it takes koinContext from getKoinInstance on the
 * callbacks, casts it to AdState and resolves BillingViewModel with the held qualifier and
 * parameters on the scope from getScopeOrNull. A context that is not an AdState makes the cast
 * throw ClassCastException.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.content.ComponentCallbacks

import org.koin.core.qualifier.Qualifier

import billing.BillingViewModel
import dependencies.getKoinInstance
import injection.AdState

class DictionaryInjectLambda(val callbacks:ComponentCallbacks, val qualifier: Qualifier?, val parameters: Function0<*>?) : Function0<BillingViewModel> {
    override fun invoke():BillingViewModel = (callbacks.getKoinInstance().koinContext as AdState).getScopeOrNull().resolve(parameters, BillingViewModel::class, qualifier)
}
