/*
 * Exposes the common Koin module, built by applying CommonModuleDefinition to it.
 */
package common.module

import org.koin.dsl.module

object CommonModule {

    val commonModule = module(moduleDeclaration = CommonModuleDefinition)
}
