package translate.speech.text.translation.voicetranslator.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.viewmodel.TranslationViewModel

class TranslationViewModelProvider(
    private val `$this_viewModel`: ComponentActivity,
    private val `$qualifier`: Qualifier?,
    private val `$state`: (() -> Bundle?)?,
    private val `$owner`: (() -> N5.a_2?)?,
    private val `$parameters`: (() -> ParametersHolder?)?
) : () -> TranslationViewModel {
    override fun invoke(): TranslationViewModel =
        F0.a_2.o(`$this_viewModel`, `$qualifier`, `$state`, `$owner`, TranslationViewModel::class, `$parameters`)
}
