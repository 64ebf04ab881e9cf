package app.visit.bind

import app.di.network.ApiConfig
import app.login.bindphone.BindCellphoneRepository
import app.visit.bind.registry.RegistryRepository
import app.visit.bind.verify.VerifyViewModel
import com.privovio.backend2.profile.service.ProfileService
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.backend2.profile.service.ProfileWebImpl
import f.a.a.d.login.VerifyData
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The cellphone binding's parts: the member profile web service, the bind-phone repository and the
 * two view models of the binding screens (the verify page's takes its VerifyData as a parameter).
 */
object VisitBindModule {
    val module = module {
        single<ProfileWeb> {
            ProfileWebImpl(
                get(ApiConfig.gsonQualifier),
                get<Retrofit>(ApiConfig.retrofitQualifier).create(ProfileService::class.java),
                get(ApiConfig.settingQualifier)
            )
        }
        factory { BindCellphoneRepository(get()) }
        viewModel { RegistryRepository(get()) }
        viewModel { (verifyData: VerifyData) -> VerifyViewModel(get(), verifyData) }
    }
}
