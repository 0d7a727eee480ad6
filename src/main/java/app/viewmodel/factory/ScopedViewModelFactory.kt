/*
 * Creates view models by asking a Scope, without a saved state handle.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.DependencyContainer
import app.di.Scope

internal class ScopedViewModelFactory(
    val scope: Scope,
    val parameters: DependencyContainer,
) : ViewModelProvider.Factory {
    /**
     * modelClass is not read: the container's clazz, qualifier and defn decide what is returned.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = with(parameters) {
        scope.get(
            clazz = clazz,
            qualifier = qualifier,
            defn = defn,
        )
    }
}
