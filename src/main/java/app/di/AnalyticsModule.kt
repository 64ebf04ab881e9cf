package app.di

import org.koin.dsl.module

/**
 * Must be loaded for FirebaseLogger and FacebookLogger to resolve.
 */
val analyticsModule = module(moduleDeclaration = AnalyticsModuleBuilder)
