/*
 * Registers the app's view models in one Koin module. Most entries pass the current scope and the
 * call-site parameters to a shared definition value. The rest call constructors directly, and
 * get() fills each argument by its type.
 */
package app.di

import app.api.mutation.MainViewModel
import ui.account.AccountViewModel
import app.map.info2.MapHistoryViewModel
import app.map.info.viewmodel.MarkerInfoViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules {
val appModule = module {
    // Here this is the Koin scope doing the resolving, and it holds the parameters passed where
    // the view model is requested.
    viewModel { MapViewModelDefinition(this, it) }
    viewModel { SearchViewModelDefinition(this, it) }
    viewModel { EditMyHouseViewModelDefinition(this, it) }
    viewModel { EstimateViewModelDefinition(this, it) }
    viewModel { HouseInfoViewModelDefinition(this, it) }
    // androidApplication() resolves only when Koin was started with an Android context.
    viewModel { MapHistoryViewModel(androidApplication(), get(), get()) }
    viewModel { MainViewModel(get(), get(), get()) }
    viewModel { AccountViewModel(get(), get(), get()) }
    viewModel { MarkerInfoViewModel(androidApplication(), get()) }


    viewModel { ApplicationServiceDefinition(this, it) }
    viewModel { ServiceWrapperDefinition(this, it) }

    viewModel { ControllerDefinition(this, it) }


    viewModel { FilterViewModelDefinition(this, it) }

    viewModel { ForumViewModelDefinition(this, it) }
    viewModel { ForumArticleViewModelDefinition(this, it) }
    viewModel { ForumPostViewModelDefinition(this, it) }

    viewModel { FollowViewModelDefinition(this, it) }

    viewModel { LoginViewModelDefinition(this, it) }
}
}
