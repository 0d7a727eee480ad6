/*
 * Builds an N5.a_2 from the activity's ViewModelStore and the activity, exactly as
 * SplashViewModelStoreProvider does, and creates a new one on each invoke.
 */
package translate.speech.text.translation.voicetranslator.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SplashViewModelStoreProviderB(private val activity: ComponentActivity) : Function0<N5.a_2> {
  override operator fun invoke(): N5.a_2 {
    // The store is fetched at call time on every invocation.
    val viewModelStore: ViewModelStore = this.activity.getViewModelStore()
    return N5.a_2(viewModelStore, this.activity)
  }
}
