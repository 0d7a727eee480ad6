/*
 * Creates view models through a Scope while giving each one a SavedStateHandle. The AndroidX
 * parent class restores state and passes the handle to create, which forwards it through
 * DefinitionLambda kind 0.
 */
package app.viewmodel.factory

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.di.DependencyContainer
import app.di.Scope

/**
 * Construction throws IllegalStateException when the container has no stateRegistryOwner.
 */
internal class ScopedSavedStateViewModelFactory(
    val scope: Scope,
    val parameters: DependencyContainer,
) : AbstractSavedStateViewModelFactory(
    owner = parameters.stateRegistryOwner as SavedStateRegistryOwner? ?: error("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner"),
    defaultArgs = parameters.defaultArgs as Bundle?,
) {

    override fun <T : ViewModel?> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T = with(parameters) {
        scope.get(
            clazz = clazz,
            qualifier = qualifier,
            defn = DefinitionLambda(0, 
                this@ScopedSavedStateViewModelFactory,
                handle,
            ),
        )
    }
}
