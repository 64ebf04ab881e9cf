package app.di

import org.koin.dsl.module

/**
 * Must be loaded for the factories in DataModuleBuilder to resolve.
 */
val dataModule = module(moduleDeclaration = DataModuleBuilder)
