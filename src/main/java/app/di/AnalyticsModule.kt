/*
 * Builds a Koin module once, at object initialisation, by running AnalyticsModuleBuilder on it.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object AnalyticsModule {
    val module: Module = module(moduleDeclaration = AnalyticsModuleBuilder)
}
