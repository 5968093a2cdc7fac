/*
 * Unwraps the ViewModelStoreOwner from a lazily supplied Koin ViewModelOwner, calling the supplier
 * again on every invoke.
 */
package com.seldarix.VolumeBooster.fragment

import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelStoreOwnerProvider(private val owner: () -> ViewModelOwner) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return owner().storeOwner
    }

}
