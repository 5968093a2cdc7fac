/*
 * Checks that the fragment view-model provider classes, chained together, resolve the same
 * MainViewModel and RemoteViewModel instances that the global Koin context holds.
 */
package com.seldarix.VolumeBooster

import androidx.lifecycle.ViewModelProvider
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.fragment.FragmentViewModelOwnerProvider
import com.seldarix.VolumeBooster.fragment.MainViewModelProvider
import com.seldarix.VolumeBooster.fragment.RemoteViewModelFactoryProvider
import com.seldarix.VolumeBooster.fragment.ViewModelStoreOwnerProvider
import com.seldarix.VolumeBooster.fragment.ViewModelStoreProvider
import com.seldarix.VolumeBooster.remote_config.view_model.RemoteViewModel
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext

class KoinProvidersTest : AppTest() {
    @Test
    fun providersResolveBothViewModelsForAFragment() {
        // The activity must hold exactly one fragment. The first child of that fragment is the one
        // the providers are given.
        val fragment = startMain().supportFragmentManager.fragments.single().childFragmentManager.fragments.first()
        assertSame(GlobalContext.get().get<MainViewModel>(), MainViewModelProvider(fragment, null, null).invoke())

        val owner = FragmentViewModelOwnerProvider(fragment)
        // Each provider receives the previous one's invoke as a function reference, so the store
        // is reached from the fragment through the owner chain.
        val store = ViewModelStoreProvider(ViewModelStoreOwnerProvider(owner::invoke)::invoke).invoke()
        assertSame(fragment.viewModelStore, store)
        val factory = RemoteViewModelFactoryProvider(owner::invoke, null, null, fragment.getKoinScope()).invoke()
        // assertSame shows that the factory hands back Koin's own instance and does not build a
        // new one.
        assertSame(GlobalContext.get().get<RemoteViewModel>(), ViewModelProvider(store, factory).get(RemoteViewModel::class.java))
    }
}
