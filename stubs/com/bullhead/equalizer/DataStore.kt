/* Stand-in for the bullhead equalizer library (not served by any registry here): keeps its on/off state. */
package com.bullhead.equalizer

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The equalizer's on/off state, kept in a preferences DataStore file of the app. */
class DataStore(context: Context) {
    private val store = context.preferencesDataStoreFile("equalizer").let { file ->
        // One DataStore may be active per file, so every instance on the same file shares it.
        synchronized(stores) { stores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create { file } } }
    }

    fun readisTrueState(context: Context): Flow<Boolean> = store.data.map { it[IS_TRUE_STATE] ?: false }

    suspend fun saveIsTrueState(isTrue: Boolean) {
        store.edit { it[IS_TRUE_STATE] = isTrue }
    }

    private companion object {
        val IS_TRUE_STATE = booleanPreferencesKey("is_true_state")
        val stores = HashMap<String, androidx.datastore.core.DataStore<Preferences>>()
    }
}

/** Opens the equalizer's state for the app. */
class Toplevel(private val context: Context) {
    fun onCreate(): DataStore = DataStore(context)
}
