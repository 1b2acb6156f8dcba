/*
 * Closing removes the scope registered under scopeId from the koin registry's scope map, so later
 * lookups by that id find nothing.
 */
package app.scope

import f9.c_2
import java.util.concurrent.ConcurrentHashMap

class ScopeHandle(
    val scopeId: String,
    val koin: a5.b_2
) : AutoCloseable {

    override fun close() {
        val id = scopeId
        val registry = koin.c as ad.a_2
        val scopes = registry.c
        // An id with no registered scope returns here without touching the registry.
        val scope = scopes.get(id) as cd.a_2? ?: return
        val instanceRegistry = registry.a.d as c_2
        val factories = (instanceRegistry.h as ConcurrentHashMap<*, *>).values.toArray(arrayOfNulls<uc.b_2>(0))
        val dropped = ArrayList<Any>()
        // The loop body is empty, so nothing is collected
        for (factory in factories) {
        }
        val iterator = dropped.iterator()
        if (iterator.hasNext()) {
            throw a0.a_2.i(iterator)
        }
        // The entry is removed by the scope's own b value, not by scopeId.
        scopes.remove(scope.b)
    }
}
