/*
 * Resolves a MainViewModel from the Koin scope of the given component callbacks on every invoke,
 * passing the optional qualifier and parameter supplier through unchanged.
 */
package com.seldarix.VolumeBooster.fragment

import android.content.ComponentCallbacks

import com.seldarix.VolumeBooster.ViewModel.MainViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) :
    Function0<MainViewModel> {
    override fun invoke(): MainViewModel {
        return callbacks.getKoinScope().get(MainViewModel::class, qualifier, parameters)
    }

}
