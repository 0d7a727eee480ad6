/*
 * Builds a fresh N5.a_2 from the given activity's viewModelStore and the activity itself on every
 * invoke.
 */
package translate.speech.text.translation.voicetranslator.activities

import androidx.activity.ComponentActivity

class ViewModelStoreProvider(private val `$this_viewModel`: ComponentActivity) : () -> N5.a_2 {
    override fun invoke(): N5.a_2 = `$this_viewModel`.viewModelStore.let {
        val viewModelStore = it
        N5.a_2(viewModelStore, `$this_viewModel`)
    }
}
