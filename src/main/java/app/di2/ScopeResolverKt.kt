package app.di2

import android.content.ComponentCallbacks
import component.ScopeHolder
import component.ScopeOwner
import context.GlobalContext
import scope.Scope
import scoped.ScopedComponent

// Components without a scope of their own fall back to the root scope of the container.
fun ComponentCallbacks.resolveScope(): Scope {
    // Order matters: ScopedComponent wins over ScopeHolder, and a ScopeOwner uses its own
    // container's root scope.
    return when (this) {
        is ScopedComponent -> scope
        is ScopeHolder -> scope
        else -> (if (this is ScopeOwner) getContainer() else GlobalContext.get()).definition.rootScope
    }
}
