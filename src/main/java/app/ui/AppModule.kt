/*
 * Koin module that registers one shared AppPreferences, built with the Context that get()
 * resolves.
 */
package app.ui

import org.koin.dsl.module

val appModule = module {
    single { AppPreferences(get()) }
}
