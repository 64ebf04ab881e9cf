/*
 * Registers persistence and use-case bindings in one Koin module: factories for settings, history
 * and use cases, and singletons for the database and its DAO. Factory bindings build a new
 * instance on every lookup, while the singletons are shared across the container.
 */
package app.di

import app.realestate.usecase.AppSettings
import app.realestate.usecase.CityUseCase
import app.realestate.usecase.ForumUseCase
import app.realestate.usecase.MapHouseUseCase
import app.realestate.usecase.SearchHistoryStore
import com.privovio.realestate.model.persistence.db.CountryDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

object DataModuleBuilder : (Module) -> Unit {

    override fun invoke(module: Module) {

        module.apply {

            // Factory: each request creates a fresh SearchHistoryStore through its definition
            // object.
            factory<SearchHistoryStore>(definition = SearchHistoryStoreDefinition)

            factory<AppSettings>(definition = ContextRepositoryDefinition)

            // One CountryDatabase per container, so every DAO and lookup shares the same database
            // instance.
            single { CountryDatabase.build(androidContext()) }
            // The DAO comes from the singleton database, so resolving it first resolves
            // CountryDatabase; the DAO itself is also cached.
            single { get<CountryDatabase>().realEstateDao() }

            factory<CityUseCase>(definition = SimpleRepositoryDefinition)

            // Its definition asks for AppSettings and CityUseCase, both factories here, so each
            // MapHouseUseCase gets new copies of those two.
            factory<MapHouseUseCase>(definition = ViewModelDefinition)

            factory<ForumUseCase>(definition = RepositoryDefinition)
        }
    }
}
