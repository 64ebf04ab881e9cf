/*
 * Registers the cellphone Retrofit service and its web wrapper as lazy Koin singletons.
 */
package cellphone.module

import com.privovio.backend2.cellphone.service.CellphoneService
import com.privovio.backend2.cellphone.service.CellphoneWeb
import org.koin.core.module.Module

object CellphoneModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            // Created on first request, not at startup; with override false, Koin refuses another
            // definition of the same type.
            single<CellphoneService>(createdAtStart = false, override = false, definition = CellphoneServiceCreator)
            single<CellphoneWeb>(createdAtStart = false, override = false, definition = CellphoneWebCreator)
        }
    }
}
