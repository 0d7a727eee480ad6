/*
 * When invoked, pairs the activity's ViewModelStore with the activity itself in a new N5.a_2.
 */
package translate.speech.text.translation.voicetranslator.activities

import androidx.activity.ComponentActivity

internal class PhraseBookViewModelStoreProvider2(private val activity: ComponentActivity) : () -> N5.a_2 {
    override fun invoke(): N5.a_2 = N5.a_2(activity.viewModelStore, activity)
}
