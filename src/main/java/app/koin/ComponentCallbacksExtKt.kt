/*
 * Finds Koin for Android components: a KoinComponent uses its own container, anything else the
 * global context, and getKoinScope returns that container's root scope.
 */
package app.koin

import android.content.ComponentCallbacks
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getKoinScope(): Scope = getKoinContext().scopeRegistry.rootScope

fun ComponentCallbacks.getKoinContext(): Koin {
    return if (this is KoinComponent) this.getKoin() else GlobalContext.get()
}
