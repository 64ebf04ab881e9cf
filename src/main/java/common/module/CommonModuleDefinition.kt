/*
 * Registers the common Retrofit service and its web wrapper as lazy Koin singletons.
 */
package common.module

import com.privovio.backend2.common.service.CommonService
import com.privovio.backend2.common.service.CommonWeb
import org.koin.core.module.Module

object CommonModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            // Built on first request; override false makes a second definition of this type an
            // error.
            single<CommonService>(createdAtStart = false, override = false, definition = CommonServiceCreator)
            single<CommonWeb>(createdAtStart = false, override = false, definition = CommonWebCreator)
        }
    }
}
