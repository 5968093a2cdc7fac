/*
 * Builds a Koin ViewModelProvider.Factory for RemoteViewModel on each invoke. It asks the owner
 * supplier for the current owner, then packs that owner's store and saved-state registry, with the
 * qualifier and parameters, into a ViewModelParameter that the scope's pickFactory turns into a
 * factory.
 */
package com.seldarix.VolumeBooster.fragment

import androidx.lifecycle.ViewModelProvider

import com.seldarix.VolumeBooster.remote_config.view_model.RemoteViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class RemoteViewModelFactoryProvider(
    private val owner: () -> ViewModelOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner supplier runs once per call, so the store and the registry passed below come
        // from the same owner.
        val currentOwner = owner()
        return scope.pickFactory(
            ViewModelParameter(
                RemoteViewModel::class, qualifier, null,
                parameters, currentOwner.storeOwner,
                currentOwner.stateRegistry
            )
        )
    }

}
