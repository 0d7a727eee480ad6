package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async

class LaunchDetailsCoroutine(private val viewModel: CategoryViewModel, private val langOne: String, private val langTwo: String) {
    /**
     * Loads the category's sections in viewModelScope and suspends until it finishes; the ViewModel's
     * cancellation stops it.
     */
    suspend operator fun invoke() {
        return viewModel.viewModelScope.async {
            viewModel.sections.value = viewModel.db.getSections2(langOne, langTwo)
        }.await()
    }
}
