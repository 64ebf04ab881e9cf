/*
 * Koin definition that builds EditMyHouseViewModel from the Android Application plus three more
 * arguments resolved by type from the scope; the definition parameters go unused.
 */
package app.di

import app.edit.house.EditMyHouseViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EditMyHouseViewModelDefinition : (Scope, DefinitionParameters) -> EditMyHouseViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): EditMyHouseViewModel =
        EditMyHouseViewModel(scope.androidApplication(), scope.get(), scope.get(), scope.get())
}
