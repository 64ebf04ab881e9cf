/*
 * Koin definition that builds a CityUseCase from the single dependency Koin resolves by
 * constructor parameter type.
 */
package app.di

import app.realestate.usecase.CityUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SimpleRepositoryDefinition : (Scope, DefinitionParameters) -> CityUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): CityUseCase {
        return CityUseCase(scope.get())
    }
}
