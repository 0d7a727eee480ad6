/*
 * Wraps a ViewModel lookup as a no-argument function: each invoke hands the held activity,
 * qualifier, state function, owner function and parameters, together with the AdSettingsViewModel
 * class, to F0.a_2.o and returns the result.
 */
package translate.speech.text.translation.voicetranslator.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import injection.ViewModelStoreParams
import org.koin.core.qualifier.Qualifier

import app.viewmodel.AdSettingsViewModel

class DictionaryViewModelLambda(val activity: ComponentActivity, val qualifier: Qualifier?, val state : Function0<*>?, val owner : Function0<ViewModelStoreParams>, val parameters : Function0<*>?) :Function0<ViewModel> {
    override fun invoke():ViewModel = F0.a_2.o(activity,qualifier,state,owner,AdSettingsViewModel::class,parameters)
}
