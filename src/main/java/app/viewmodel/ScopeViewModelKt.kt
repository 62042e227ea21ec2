/*
 * Gets a ViewModel from Koin's root scope, wrapping the owner lambda as a ViewModelOwner and
 * passing the qualifier, state and parameters straight through.
 */
package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

@OptIn(KoinInternalApi::class)
@Suppress("UNCHECKED_CAST")
fun Koin.scopeViewModel(
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> ViewModelStoreOwner,
    clazz: KClass<out ViewModel>,
    parameters: ParametersDefinition?
    ): ViewModel {
    // The cast only widens the class type to match getViewModel, hence the suppressed warning;
    // owner() runs inside the wrapper, not here.
    return scopeRegistry.rootScope.getViewModel(qualifier, { ViewModelOwner.fromAny(owner()) }, clazz as KClass<ViewModel>, state, parameters)
}
