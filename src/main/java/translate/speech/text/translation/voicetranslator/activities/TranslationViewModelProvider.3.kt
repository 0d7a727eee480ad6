package translate.speech.text.translation.voicetranslator.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.viewmodel.TranslationViewModel

/**
 * Builds a TranslationViewModel for activity from the qualifier, saved-state supplier, store owner
 * and parameters. The qualifier, supplier and parameters may be null.
 */
class TranslationViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle?)?,
    private val owner: () -> N5.a_2,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return F0.a_2.o(
            activity,
            qualifier,
            state,
            owner,
            TranslationViewModel::class,
            parameters
        )
    }
}
