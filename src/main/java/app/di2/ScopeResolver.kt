package app.di2

import android.content.ComponentCallbacks
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

// Components without a scope of their own fall back to the root scope of the container.
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.resolveScope(): Scope {
    // Order matters: KoinScopeComponent wins over AndroidScopeComponent, and a KoinComponent uses
    // its own container's root scope.
    return when (this) {
        is KoinScopeComponent -> scope
        is AndroidScopeComponent -> scope
        else -> (if (this is KoinComponent) getKoin() else GlobalContext.get()).scopeRegistry.rootScope
    }
}
