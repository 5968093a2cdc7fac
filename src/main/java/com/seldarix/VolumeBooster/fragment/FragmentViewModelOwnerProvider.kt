/*
 * Lazily supplies a Koin ViewModelOwner built from the fragment, which also serves as its
 * saved-state registry owner when the cast succeeds.
 */
package com.seldarix.VolumeBooster.fragment

import androidx.fragment.app.Fragment
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwnerProvider(private val fragment: Fragment) :
    Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment as? SavedStateRegistryOwner)
    }

}
