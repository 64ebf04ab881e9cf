/*
 * Exposes the cellphone Koin module, built by applying CellphoneModuleDefinition to it.
 */
package cellphone.module

import org.koin.dsl.module

object CellphoneModule {

    val cellphoneModule = module(moduleDeclaration = CellphoneModuleDefinition)
}
