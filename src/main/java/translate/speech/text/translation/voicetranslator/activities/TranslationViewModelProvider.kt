/*
 * Gives a function that resolves TranslationViewModel for the activity through ViewModelResolver.
 * It passes on the optional qualifier, state, owner and parameter suppliers unchanged.
 */
package translate.speech.text.translation.voicetranslator.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.core.qualifier.Qualifier
import resolver.ViewModelResolver
import app.viewmodel.TranslationViewModel

class TranslationViewModelProvider(private val activity: ComponentActivity, private val qualifier: Qualifier?, private val state: (() -> Any)?, private val owner: (() -> Any)?, private val parameters: (() -> Any)?) : () -> ViewModel {
    override fun invoke(): ViewModel = ViewModelResolver.resolve(activity, qualifier, state, owner, TranslationViewModel::class, parameters)
}
