/*
 * Koin definition that opens an app-private SharedPreferences file and wraps it in a
 * PreferenceStore.
 */
package app.di

import android.content.Context
import app.realestate.prefs.PreferenceStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedPreferencesDefinition : (Scope, DefinitionParameters) -> PreferenceStore {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PreferenceStore {

        // The file name is the class simple name "PreferenceStore", so every instance built here
        // reads and writes the same file.
        val preference =
            scope.androidContext().getSharedPreferences(
                PreferenceStore::class.java.simpleName,
                Context.MODE_PRIVATE,
            )

        return PreferenceStore(preference)
    }
}
