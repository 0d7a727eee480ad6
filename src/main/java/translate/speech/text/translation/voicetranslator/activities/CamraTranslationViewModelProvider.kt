/*
 * Each call gets a TranslationViewModel2 for the stored activity by forwarding the qualifier, the
 * class and the state, owner and parameter suppliers to one helper call. The suppliers are passed
 * as functions, not evaluated values.
 */
package translate.speech.text.translation.voicetranslator.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.viewmodel.TranslationViewModel2
import org.koin.core.qualifier.Qualifier

class CamraTranslationViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val state: () -> Any?,
    private val owner: () -> Any?,
    private val parameters: () -> Any?
) : () -> ViewModel {
    override operator fun invoke(): ViewModel {
        return F0.a_2.o(
            activity,
            qualifier,
            state,
            owner,
            TranslationViewModel2::class,
            parameters
        )
    }
}
