/*
 * Each call wraps the activity's current viewModelStore, together with the activity itself, in a
 * new N5.a_2.
 */
package translate.speech.text.translation.voicetranslator.activities

import androidx.activity.ComponentActivity

class CamraViewModelStoreProvider(private val activity: ComponentActivity) : () ->
N5.a_2 {
    override operator fun invoke(): N5.a_2 {
        return N5.a_2(activity.viewModelStore, activity)
    }
}
