package translate.speech.text.translation.voicetranslator.activities

import androidx.activity.ComponentActivity

/**
 * Supplies the activity's view model store as the owner for Koin view models.
 */
internal class PhraseBookViewModelStoreProvider(private val activity: ComponentActivity) : () -> N5.a_2 {
    /**
     * Builds a new owner from the activity's store and the activity on each call.
     */
    override fun invoke(): N5.a_2 = N5.a_2(activity.viewModelStore, activity)
}
