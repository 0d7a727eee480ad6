/*
 * Gives a function that pairs the activity's ViewModelStore with the activity itself as its owner.
 */
package translate.speech.text.translation.voicetranslator.activities

import androidx.activity.ComponentActivity
import injection.ViewModelStoreParams

class ViewModelStoreParamsProvider(private val activity: ComponentActivity) : () -> ViewModelStoreParams {
    override fun invoke(): ViewModelStoreParams = ViewModelStoreParams(activity.viewModelStore, activity)
}
