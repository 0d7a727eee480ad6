/*
 * Builds an N5.a_2 from the activity's ViewModelStore and the activity itself, creating a new one
 * on every invoke call.
 */
package translate.speech.text.translation.voicetranslator.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SplashViewModelStoreProvider(private val activity: ComponentActivity) : Function0<N5.a_2> {
  override operator fun invoke(): N5.a_2 {
    // The store is read when invoke is called, not when the provider is constructed.
    val viewModelStore: ViewModelStore = this.activity.getViewModelStore()
    return N5.a_2(viewModelStore, this.activity)
  }
}
