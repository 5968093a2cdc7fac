/*
 * Returns the ViewModelStore of whatever owner the producer yields; the producer runs on every
 * call and nothing is cached.
 */
package com.seldarix.VolumeBooster.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }

}
