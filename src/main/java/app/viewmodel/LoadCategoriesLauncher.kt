/*
 * Runs LoadCategoriesCoroutine inside viewModelScope and suspends the caller until the load ends;
 * clearing the ViewModel cancels it.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async

class LoadCategoriesLauncher(private val viewModel: CategoryViewModel, private val langOne: String, private val langTwo: String) {
    suspend operator fun invoke() {
        return viewModel.viewModelScope.async {
            LoadCategoriesCoroutine(viewModel, langOne, langTwo).run()
        }.await()
    }
}
