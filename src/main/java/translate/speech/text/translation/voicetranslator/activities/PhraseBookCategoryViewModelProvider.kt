/*
 * Deferred factory for a CategoryViewModel. Invoking it forwards the activity, qualifier,
 * creation-extras supplier, owner supplier and parameters to F0.a_2.o together with the
 * CategoryViewModel class.
 */
package translate.speech.text.translation.voicetranslator.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.viewmodel.CategoryViewModel

internal class PhraseBookCategoryViewModelProvider(private val activity: ComponentActivity, private val qualifier: Qualifier?, private val state: (() -> CreationExtras)?, private val owner: () -> N5.a_2, private val parameters: (() -> ParametersHolder)?) : () -> ViewModel {
    /**
     * The supplier lambdas are forwarded uncalled, and every invocation makes a fresh call.
     */
    override fun invoke(): ViewModel = F0.a_2.o(activity, qualifier, state, owner, CategoryViewModel::class, parameters)
}
