/*
 * Each invoke builds a new ViewModelStoreParams that pairs the activity's viewModelStore with the
 * activity itself, matching the owner function type the ViewModel lambdas take.
 */
package translate.speech.text.translation.voicetranslator.activities

import androidx.activity.ComponentActivity

import injection.ViewModelStoreParams

class ClipboardViewModelStoreLambda(val activity : ComponentActivity):Function0<ViewModelStoreParams>{
    override fun invoke() : ViewModelStoreParams{
        return ViewModelStoreParams(activity.viewModelStore, activity)
    }
}
