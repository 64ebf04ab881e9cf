/*
 * Builds a Koin module once, at object initialisation, by running DataModuleBuilder on it.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object DataModule {
    val module: Module = module(moduleDeclaration = DataModuleBuilder)
}
