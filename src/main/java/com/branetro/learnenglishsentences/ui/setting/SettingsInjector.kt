/*
 * Wraps a Koin lookup in a no-argument function so it can serve as the initializer of a Kotlin
 * lazy property.
 */
package com.branetro.learnenglishsentences.ui.setting

import app.preferences.AppPreferences
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [AppPreferences] from Koin's root scope when the lazy value is first read.
 */
class SettingsInjector(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : Function0<AppPreferences> {
    /**
     * Each call looks up AppPreferences in the root scope, passing the optional qualifier and
     * parameters; any caching comes from the lazy wrapper that calls it.
     */
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): AppPreferences = koinComponent.getKoin().scopeRegistry.rootScope.get(
        clazz = AppPreferences::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
